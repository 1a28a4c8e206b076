package com.taltavio.acehnews.model;

/**
 * An item of the Terkini feed.
 */
public class Terkini extends Berita {
}
