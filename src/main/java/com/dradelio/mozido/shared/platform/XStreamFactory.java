/*
 * Supplies configured XStream instances on an enum singleton. Both kinds order fields with
 * SequenceFieldKeySorter and register XStreamDateConverter for dates. createGenerator returns a
 * new instance on every call and turns on annotation autodetection. createParser lazily builds a
 * single shared parser whose mapper skips XML elements that the target class does not declare.
 */
package com.dradelio.mozido.shared.platform;

import android.util.Log;

import com.dradelio.mozido.shared.core.application.AppSettings;
import com.dradelio.mozido.shared.xstream.SequenceFieldKeySorter;
import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.converters.reflection.FieldDictionary;
import com.thoughtworks.xstream.converters.reflection.PureJavaReflectionProvider;
import com.thoughtworks.xstream.mapper.CannotResolveClassException;
import com.thoughtworks.xstream.mapper.MapperWrapper;

public enum XStreamFactory {
	Instance;

	/**
	 * The XStream Parser. The mapper inside the parser simply ignores data
	 * elements present in the data XML but not expected by the object model.
	 */
	private XStream parser = null;

	/**
	 * Callers get their own instance each time, so per-use configuration does not leak into the
	 * shared parser.
	 */
	public XStream createGenerator() {
		XStream x = new XStream(new PureJavaReflectionProvider(
				new FieldDictionary(new SequenceFieldKeySorter())));

		//Allow us to include @XStreamAlias annotations.
		x.autodetectAnnotations(true);
		
		x.registerConverter(new XStreamDateConverter());
		
		return x;
	}

	public XStream createParser() {
		// The lock on the enum constant makes concurrent first calls build the parser only once.
		// Every later call returns that same instance.
		synchronized (this) {
			if (this.parser == null) {
				this.parser = createParserI();
			}
		}
		
		return this.parser;
	}

	/**
	 * Unlike the generator, this parser does not turn on annotation autodetection.
	 */
	private XStream createParserI() {

		XStream x = new XStream(new PureJavaReflectionProvider(
				new FieldDictionary(new SequenceFieldKeySorter()))) {
			@Override
			protected MapperWrapper wrapMapper(MapperWrapper next) {
				return new MapperWrapper(next) {
					@SuppressWarnings("rawtypes")
					@Override
					public boolean shouldSerializeMember(Class definedIn,
							String fieldName) {
						boolean shouldSerialize = false;
						try {
							// When XStream reports the member's declaring class as Object and the
							// name does not resolve to a class, no such field exists, so the
							// element is skipped. Every other member is read normally.
							if (definedIn == Object.class
									&& realClass(fieldName) == null) {
								shouldSerialize = false;
							} else {
								shouldSerialize = true;
							}
						} catch (CannotResolveClassException e) {
							if (AppSettings.debug()) {
								Log.d("XStreamParser", "Field: \"" + fieldName
										+ "\" not found.");
							}
						}

						return shouldSerialize;
					}
				};
			}
		};

		x.registerConverter(new XStreamDateConverter());
		
		return x;
	}

}
