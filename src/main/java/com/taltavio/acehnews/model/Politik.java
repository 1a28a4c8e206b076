package com.taltavio.acehnews.model;

/**
 * An item of the Politik feed.
 */
public class Politik extends Berita {
}
