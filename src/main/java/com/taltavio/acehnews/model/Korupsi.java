package com.taltavio.acehnews.model;

/**
 * An item of the Korupsi feed.
 */
public class Korupsi extends Berita {
}
