/*
 * Binds BeritaResponse's item type to Pariwisata and adds no fields.
 */
package com.taltavio.acehnews.model;

public class PariwisataResponse extends BeritaResponse<Pariwisata> {
}
