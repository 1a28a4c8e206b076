/*
 * Binds BeritaResponse's item type to Olahraga and adds no fields.
 */
package com.taltavio.acehnews.model;

public class OlahragaResponse extends BeritaResponse<Olahraga> {
}
