package com.bumptech.glide;

/** Stand-in for Glide's entry class under its plain name: the same class as e.b.a.b (plain replacement, not the library). */
public class Glide extends e.b.a.b {
}
