package com.taltavio.acehnews.model;

/**
 * An item of the Pendidikan feed.
 */
public class Pendidikan extends Berita {
}
