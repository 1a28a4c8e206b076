package com.taltavio.acehnews.model;

/**
 * An item of the Ekonomi feed.
 */
public class Ekonomi extends Berita {
}
