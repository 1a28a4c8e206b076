/*
 * Binds BeritaResponse's item type to Korupsi and adds no fields.
 */
package com.taltavio.acehnews.model;

public class KorupsiResponse extends BeritaResponse<Korupsi> {
}
