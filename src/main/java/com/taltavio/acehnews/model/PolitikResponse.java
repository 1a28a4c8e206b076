/*
 * Binds BeritaResponse's item type to Politik and adds no fields.
 */
package com.taltavio.acehnews.model;

public class PolitikResponse extends BeritaResponse<Politik> {
}
