/*
 * Binds BeritaResponse's item type to Ekonomi and adds no fields.
 */
package com.taltavio.acehnews.model;

public class EkonomiResponse extends BeritaResponse<Ekonomi> {
}
