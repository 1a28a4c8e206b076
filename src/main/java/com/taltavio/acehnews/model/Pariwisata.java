package com.taltavio.acehnews.model;

/**
 * An item of the Pariwisata feed.
 */
public class Pariwisata extends Berita {
}
