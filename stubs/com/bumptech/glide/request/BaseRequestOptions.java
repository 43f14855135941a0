package com.bumptech.glide.request;

/** Stand-in for Glide's base request options: the common type of requests (plain replacement, not the library). */
public abstract class BaseRequestOptions {
}
