package com.prirofen.akapp.activity.bean;

// Event without payload; its type alone is the signal.
public class UserEvent {
}
