package com.velrerel.ask.eventbus;

public class CoverEvent {
}
