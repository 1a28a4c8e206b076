package com.taltavio.acehnews.model;

/**
 * An item of the Olahraga feed.
 */
public class Olahraga extends Berita {
}
