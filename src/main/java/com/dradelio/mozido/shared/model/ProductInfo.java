/*
 * Ties the ProductInfoTO alias to a class with no fields; serialVersionUID must stay unchanged for
 * Java-serialized instances to load.
 */
package com.dradelio.mozido.shared.model;

import com.thoughtworks.xstream.annotations.XStreamAlias;

import java.io.Serializable;

/**
 * No member of this type is read by the app; it exists so that the classes that refer to it
 * compile and parse (unknown child elements are ignored).
 */
@XStreamAlias("ProductInfoTO")
public class ProductInfo implements Serializable
{
	private static final long serialVersionUID = -4657572442290331988L;
}
