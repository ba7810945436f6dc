/*
 * Tests PostActivity in two modes. In ask mode a member gives a title, content, a category and tag
 * from CategorySelectActivity, and pictures from the picker behind the picture button. In reply
 * mode an expert answers from ContentActivity. pickPicture answers the picker the button started
 * with a file URI, which the Matisse stub turns straight back into a path. The permission test
 * steps through the camera and storage checks and their rationale dialog. Posting tests wait until
 * the post screen finishes and the new row shows up on the screen that opened it.
 */
package com.velrerel.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;


import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Job 11, asking with category, tags and pictures, and job 12, replying. */
public class PostActivityTest extends AppTestBase {
    /**
     * The picture button asks for both of these at once.
     */
    private static final String[] PICTURE_PERMISSIONS = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String error(Activity activity, int id) {
        CharSequence error = ((EditText) activity.findViewById(id)).getError();
        // getError gives null when no error is set, so null is passed through instead of being
        // converted.
        return error == null ? null : error.toString();
    }

    /** Picks a picture file in the system picker that the picture button opens. */
    private static void pickPicture(PostActivity post) throws Exception {
        // The picture button must already have started the picker, or this lookup has no intent.
        Intent picker = shadowOf(post).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        File picture = File.createTempFile("picked", ".png");
        // The seed image is looked up beside the file named by the ask.seed system property and
        // copied to a temporary file.
        Files.copy(new File(System.getProperty("ask.seed")).toPath().resolveSibling("uploads/seed-rash.png"),
                picture.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(post).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }

    @Test
    public void askSendsTheQuestionWithItsPictureAndTheListShowsIt() throws Exception {
        MainActivity main = openMain("member", "member123");
        click(main, R.id.quest_btn_newpost);
        PostActivity post = startNext(PostActivity.class);
        // nanoTime keeps the title unique, so the row found later is this post and not one from an
        // earlier run.
        String title = "喉嚨痛 " + System.nanoTime();
        type(post, R.id.post_edittext_tittle, title);
        type(post, R.id.post_edittext_content, "吞口水會痛。");
        click(post, R.id.post_btn_tag);
        CategorySelectActivity select = startNext(CategorySelectActivity.class);
        row(select.findViewById(R.id.categoryitem_recyclerview), "內科").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tag buttons appear after a category is chosen, so the looper is idled before looking
        // for one.
        find(select.getWindow().getDecorView(), "咳嗽", Button.class).performClick();
        menu(select, R.id.action_ok);
        assertEquals("咳嗽", text(post, R.id.post_textview_tags));

        // Granting first lets the button open the picker without asking for permissions.
        shadowOf(app()).grantPermissions(PICTURE_PERMISSIONS);
        click(post, R.id.post_btn_picture);
        pickPicture(post);
        assertEquals(1, ((RecyclerView) post.findViewById(R.id.post_recyclerview_photo)).getAdapter().getItemCount());

        menu(post, R.id.action_ok);
        // Waits until both the post screen has finished and the refreshed main list contains the
        // new title.
        waitFor(() -> post.isFinishing() && row(main.findViewById(R.id.quest_RecyclerView), title) != null);
        View row = row(main.findViewById(R.id.quest_RecyclerView), title);
        assertEquals("小明 醫師", ((TextView) row.findViewById(R.id.quest_textview_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.quest_image_preview).getVisibility());
    }

    @Test
    public void askRefusesAMissingTitleContentOrTagChoice() throws Exception {
        openMain("member", "member123");
        PostActivity post = start(PostActivity.class, new Intent(app(), PostActivity.class));
        menu(post, R.id.action_ok);
        // Checks run in order: title, then content, then the tag choice, which is reported in a
        // snackbar.
        assertEquals(app().getString(R.string.post_error_tittle), error(post, R.id.post_edittext_tittle));
        type(post, R.id.post_edittext_tittle, "標題");
        menu(post, R.id.action_ok);
        assertEquals(app().getString(R.string.post_error_content), error(post, R.id.post_edittext_content));
        type(post, R.id.post_edittext_content, "內容");
        menu(post, R.id.action_ok);
        assertEquals(app().getString(R.string.non_select_tags), snackbarText(post));
        assertFalse(post.isFinishing());
        // A refused post stays open and shows no dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void thePictureButtonFollowsThePermissionCheck() throws Exception {
        PostActivity post = start(PostActivity.class, new Intent(app(), PostActivity.class));
        // not granted: the permissions are asked for; denied, nothing opens
        click(post, R.id.post_btn_picture);
        assertEquals(Arrays.asList(PICTURE_PERMISSIONS), Arrays.asList(shadowOf(post).getLastRequestedPermission().requestedPermissions));
        // Takes the system permission dialog off the queue, so the next check sees only a picker.
        shadowOf(post).getNextStartedActivityForResult(); // the system's permission dialog
        int denied = PackageManager.PERMISSION_DENIED, granted = PackageManager.PERMISSION_GRANTED;
        // One denied permission is enough for no picker to open.
        post.onRequestPermissionsResult(0, PICTURE_PERMISSIONS, new int[]{granted, denied});
        assertNull(shadowOf(post).getNextStartedActivityForResult());
        post.onRequestPermissionsResult(0, PICTURE_PERMISSIONS, new int[]{granted, granted});
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(post).getNextStartedActivityForResult().intent.getAction());

        // the rationale dialog: cancel asks nothing, OK asks for the permissions
        post = start(PostActivity.class, new Intent(app(), PostActivity.class));
        // With a rationale to show for the camera, the button opens a dialog instead of asking at
        // once.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        click(post, R.id.post_btn_picture);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        // Cancel closes the dialog without asking for anything.
        assertNull(shadowOf(post).getLastRequestedPermission());
        click(post, R.id.post_btn_picture);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(PICTURE_PERMISSIONS), Arrays.asList(shadowOf(post).getLastRequestedPermission().requestedPermissions));
    }

    @Test
    public void anExpertReplyIsShownAndMarksTheQuestionSolved() throws Exception {
        MainActivity main = openMain("expert", "expert123");
        ContentActivity content = openQuestion(main, "牙齦流血");
        click(content, R.id.fab);
        PostActivity post = startNext(PostActivity.class);
        // In reply mode the category and tag section is hidden, and the title names the reply.
        assertEquals(View.GONE, post.findViewById(R.id.post_layout_askmode).getVisibility());
        assertEquals(app().getString(R.string.post_title_reply), text(post, R.id.post_textview_navtitle));
        // The show-question button toggles the panel with the question, first open and then
        // closed.
        click(post, R.id.post_btn_showquest);
        assertEquals(View.VISIBLE, post.findViewById(R.id.post_layout_showquest).getVisibility());
        assertEquals("牙齦流血", text(post, R.id.post_textView_quest_title));
        click(post, R.id.post_btn_showquest);
        assertEquals(View.GONE, post.findViewById(R.id.post_layout_showquest).getVisibility());

        menu(post, R.id.action_ok);
        // An empty reply is refused with the content error.
        assertEquals(app().getString(R.string.post_error_content), error(post, R.id.post_edittext_content));
        assertFalse(post.isFinishing());
        type(post, R.id.post_edittext_content, "請改用軟毛牙刷。");
        menu(post, R.id.action_ok);
        waitFor(() -> post.isFinishing() && row(content.findViewById(R.id.content_recyclerview), "請改用軟毛牙刷。") != null);
        // The reply also marks the question solved in the main list. The test waits because this
        // row updates later.
        waitFor(() -> "已解決".equals(((TextView) row(main.findViewById(R.id.quest_RecyclerView), "牙齦流血")
                .findViewById(R.id.quest_btn_solve)).getText().toString()));
    }
}
