/*
 * Binds BeritaResponse's item type to Terkini and adds no fields.
 */
package com.taltavio.acehnews.model;

public class TerkiniResponse extends BeritaResponse<Terkini> {
}
