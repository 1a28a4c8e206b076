/*
 * Binds BeritaResponse's item type to Pendidikan and adds no fields.
 */
package com.taltavio.acehnews.model;

public class PendidikanResponse extends BeritaResponse<Pendidikan> {
}
