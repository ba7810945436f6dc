/*
 * Sends the app's requests to the server, one static method per endpoint. Each method builds an
 * HTTPS URL from the configured host plus the admin/app path and an endpoint segment, encodes the
 * send item, and hands the request to OkHttpUtils with a wrapper callback that forwards the
 * success flag and result to the caller unchanged. Most methods serialize the send item to JSON
 * with Gson and POST it; the ask and reply methods build a multipart form instead so that up to
 * four image files can be attached. The result reaches the caller only through the callback.
 */
package com.velrerel.ask.utils;

import android.app.Activity;

import com.google.gson.Gson;
import com.velrerel.ask.constants.ApiURL;
import com.velrerel.ask.format.Interfaces;
import com.velrerel.ask.models.AskcategoryTagsSendItem;
import com.velrerel.ask.models.ExpertReadingSendItem;
import com.velrerel.ask.models.LoginInfoSendItem;
import com.velrerel.ask.models.QuestionInfoSendItem;
import com.velrerel.ask.models.QuestionListSendItem;
import com.velrerel.ask.models.SendAskContentSendItem;
import com.velrerel.ask.models.SendReplyContentSendItem;
import com.velrerel.ask.models.UserInfoSendItem;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ApiUtils {
    public static void postLoginData(Activity act, LoginInfoSendItem sendParam, Interfaces.IJsonCallback callback) {
        // OkHttp matches the scheme string without regard to case, and addPathSegments splits on
        // slashes, so the path becomes the segments admin, app and login after the host.
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder()
                .scheme("Https")
                .host(ApiURL.getURL_Host())
                .addPathSegments("admin/app")
                .addPathSegments("login");
        Gson gson = new Gson();
        // Gson writes the send item's non-null fields as JSON properties, and this string becomes
        // the request body.
        String rdata = gson.toJson(sendParam);
        // Both branches pass the same arguments, so the caller sees success or failure exactly as
        // OkHttpUtils reported it.
        Interfaces.IJsonCallback jsonCallback = (success, result) -> {
            if (success) {
                callback.onAction(success, result);
            } else {
                callback.onAction(success, result);
            }
        };

        // The JSON body goes out as a POST with content type application/json; the wrapper, not
        // the caller's callback, is what OkHttpUtils invokes.
        OkHttpUtils.requestBodyAsynHttp(act, httpBuilder.build().toString(), rdata, "application/json", "POST", jsonCallback);
    }

    /**
     * Same JSON POST flow as postLoginData, against the get-user-info endpoint.
     */
    public static void postUserInfoData(Activity act, UserInfoSendItem sendParam, Interfaces.IJsonCallback callback) {
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder()
                .scheme("Https")
                .host(ApiURL.getURL_Host())
                .addPathSegments("admin/app")
                .addPathSegments("get-user-info");
        Gson gson = new Gson();
        String rdata = gson.toJson(sendParam);
        Interfaces.IJsonCallback jsonCallback = (success, result) -> {
            if (success) {
                callback.onAction(success, result);
            } else {
                callback.onAction(success, result);
            }
        };

        OkHttpUtils.requestBodyAsynHttp(act, httpBuilder.build().toString(), rdata, "application/json", "POST", jsonCallback);
    }

    /**
     * Reuses the UserInfoSendItem type for its body and posts it as JSON to get-askcategory-list.
     */
    public static void postAskcategoryData(Activity act, UserInfoSendItem sendParam, Interfaces.IJsonCallback callback) {
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder()
                .scheme("Https")
                .host(ApiURL.getURL_Host())
                .addPathSegments("admin/app")
                .addPathSegments("get-askcategory-list");
        Gson gson = new Gson();
        String rdata = gson.toJson(sendParam);
        Interfaces.IJsonCallback jsonCallback = (success, result) -> {
            if (success) {
                callback.onAction(success, result);
            } else {
                callback.onAction(success, result);
            }
        };

        OkHttpUtils.requestBodyAsynHttp(act, httpBuilder.build().toString(), rdata, "application/json", "POST", jsonCallback);
    }

    /**
     * JSON POST of an AskcategoryTagsSendItem to get-askcategory-tags-list; result handling
     * matches postLoginData.
     */
    public static void postAskcategoryTagsData(Activity act, AskcategoryTagsSendItem sendParam, Interfaces.IJsonCallback callback) {
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder()
                .scheme("Https")
                .host(ApiURL.getURL_Host())
                .addPathSegments("admin/app")
                .addPathSegments("get-askcategory-tags-list");
        Gson gson = new Gson();
        String rdata = gson.toJson(sendParam);
        Interfaces.IJsonCallback jsonCallback = (success, result) -> {
            if (success) {
                callback.onAction(success, result);
            } else {
                callback.onAction(success, result);
            }
        };
        OkHttpUtils.requestBodyAsynHttp(act, httpBuilder.build().toString(), rdata, "application/json", "POST", jsonCallback);
    }

    /**
     * JSON POST of a QuestionListSendItem to get-question-list, same flow as postLoginData.
     */
    public static void postQuestionListData(Activity act, QuestionListSendItem sendParam, Interfaces.IJsonCallback callback) {
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder()
                .scheme("Https")
                .host(ApiURL.getURL_Host())
                .addPathSegments("admin/app")
                .addPathSegments("get-question-list");
        Gson gson = new Gson();
        String rdata = gson.toJson(sendParam);
        Interfaces.IJsonCallback jsonCallback = (success, result) -> {
            if (success) {
                callback.onAction(success, result);
            } else {
                callback.onAction(success, result);
            }
        };
        OkHttpUtils.requestBodyAsynHttp(act, httpBuilder.build().toString(), rdata, "application/json", "POST", jsonCallback);
    }

    /**
     * JSON POST of a QuestionInfoSendItem to get-question-info, same flow as postLoginData.
     */
    public static void postQuestionInfoData(Activity act, QuestionInfoSendItem sendParam, Interfaces.IJsonCallback callback) {
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder()
                .scheme("Https")
                .host(ApiURL.getURL_Host())
                .addPathSegments("admin/app")
                .addPathSegments("get-question-info");
        Gson gson = new Gson();
        String rdata = gson.toJson(sendParam);
        Interfaces.IJsonCallback jsonCallback = (success, result) -> {
            if (success) {
                callback.onAction(success, result);
            } else {
                callback.onAction(success, result);
            }
        };
        OkHttpUtils.requestBodyAsynHttp(act, httpBuilder.build().toString(), rdata, "application/json", "POST", jsonCallback);
    }

    /**
     * JSON POST of an ExpertReadingSendItem to set-expert-reading, same flow as postLoginData.
     */
    public static void postExpertReadingData(Activity act, ExpertReadingSendItem sendParam, Interfaces.IJsonCallback callback) {
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder()
                .scheme("Https")
                .host(ApiURL.getURL_Host())
                .addPathSegments("admin/app")
                .addPathSegments("set-expert-reading");
        Gson gson = new Gson();
        String rdata = gson.toJson(sendParam);
        Interfaces.IJsonCallback jsonCallback = (success, result) -> {
            if (success) {
                callback.onAction(success, result);
            } else {
                callback.onAction(success, result);
            }
        };
        OkHttpUtils.requestBodyAsynHttp(act, httpBuilder.build().toString(), rdata, "application/json", "POST", jsonCallback);
    }


    /**
     * Overload of postQuestionInfoData picked by the compiler when the argument's static type is
     * SendAskContentSendItem; it sends a multipart form to send-ask-content, not JSON to
     * get-question-info.
     */
    public static void postQuestionInfoData(Activity act, SendAskContentSendItem sendParam, Interfaces.IJsonCallback callback) {
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder()
                .scheme("Https")
                .host(ApiURL.getURL_Host())
                .addPathSegments("admin/app")
                .addPathSegments("send-ask-content");


        // Text values go in as plain form parts named token, category, tag, title and content, in
        // that order, ahead of any image parts.
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", sendParam.getToken())
                .addFormDataPart("category", sendParam.getCategory())
                .addFormDataPart("tag", sendParam.getTag())
                .addFormDataPart("title", sendParam.getTitle())
                .addFormDataPart("content", sendParam.getContent())
                ;

        // Each image slot is optional: a null File adds no part, so a form with only img1 and img3
        // set carries just those two file parts. Each part is named after its slot, carries the
        // file's name and a media type from Tools.getMimeType, and its body is read from the file
        // when the request is written.
        if(sendParam.getImg1()!=null){
            builder.addFormDataPart("img1",sendParam.getImg1().getName(),
                    RequestBody.create(MediaType.parse(Tools.getMimeType(sendParam.getImg1())), sendParam.getImg1()));
        }
        if(sendParam.getImg2()!=null){
            builder.addFormDataPart("img2",sendParam.getImg2().getName(),
                    RequestBody.create(MediaType.parse(Tools.getMimeType(sendParam.getImg2())), sendParam.getImg2()));
        }
        if(sendParam.getImg3()!=null){
            builder.addFormDataPart("img3",sendParam.getImg3().getName(),
                    RequestBody.create(MediaType.parse(Tools.getMimeType(sendParam.getImg3())), sendParam.getImg3()));
        }
        if(sendParam.getImg4()!=null){
            builder.addFormDataPart("img4",sendParam.getImg4().getName(),
                    RequestBody.create(MediaType.parse(Tools.getMimeType(sendParam.getImg4())), sendParam.getImg4()));
        }

        MultipartBody requestBody = builder.build();

        Interfaces.IJsonCallback jsonCallback = (success, result) -> {
            if (success) {
                callback.onAction(success, result);
            } else {
                callback.onAction(success, result);
            }
        };
        // Multipart requests go through requestMultipartAsynHttp, which takes the finished body
        // instead of a string and a content type.
        OkHttpUtils.requestMultipartAsynHttp(act, httpBuilder.build().toString(),requestBody,jsonCallback);

    }

    /**
     * Same multipart flow as the ask-content method, sent to send-reply-content, with token, qid
     * and content parts ahead of up to four images.
     */
    public static void postReplyInfoData(Activity act, SendReplyContentSendItem sendParam, Interfaces.IJsonCallback callback) {
        HttpUrl.Builder httpBuilder = new HttpUrl.Builder()
                .scheme("Https")
                .host(ApiURL.getURL_Host())
                .addPathSegments("admin/app")
                .addPathSegments("send-reply-content");

        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("token", sendParam.getToken())
                .addFormDataPart("qid", sendParam.getQid())
                .addFormDataPart("content", sendParam.getContent())
                ;


        // Null image slots are skipped here too, so the form holds only the images that were set.
        if(sendParam.getImg1()!=null){
            builder.addFormDataPart("img1",sendParam.getImg1().getName(),
                    RequestBody.create(MediaType.parse(Tools.getMimeType(sendParam.getImg1())), sendParam.getImg1()));
        }
        if(sendParam.getImg2()!=null){
            builder.addFormDataPart("img2",sendParam.getImg2().getName(),
                    RequestBody.create(MediaType.parse(Tools.getMimeType(sendParam.getImg2())), sendParam.getImg2()));
        }
        if(sendParam.getImg3()!=null){
            builder.addFormDataPart("img3",sendParam.getImg3().getName(),
                    RequestBody.create(MediaType.parse(Tools.getMimeType(sendParam.getImg3())), sendParam.getImg3()));
        }
        if(sendParam.getImg4()!=null){
            builder.addFormDataPart("img4",sendParam.getImg4().getName(),
                    RequestBody.create(MediaType.parse(Tools.getMimeType(sendParam.getImg4())), sendParam.getImg4()));
        }
        MultipartBody requestBody = builder.build();

        Interfaces.IJsonCallback jsonCallback = (success, result) -> {
            if (success) {
                callback.onAction(success, result);
            } else {
                callback.onAction(success, result);
            }
        };
        OkHttpUtils.requestMultipartAsynHttp(act, httpBuilder.build().toString(), requestBody,jsonCallback);
    }
}
