package com.prirofen.akapp.business.brand.service;

/**
 * Declares no methods; it is usable only as a type.
 */
public interface BrandService {

}
