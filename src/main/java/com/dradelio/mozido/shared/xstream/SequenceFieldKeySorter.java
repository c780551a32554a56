/*
 * Used by XStream to order fields during serialization, so the written XML follows the names in a
 * class's XMLSequence. It builds a new ordered map in two passes: listed names first, in sequence
 * order, then every remaining field.
 */
package com.dradelio.mozido.shared.xstream;

import com.thoughtworks.xstream.converters.reflection.FieldKey;
import com.thoughtworks.xstream.converters.reflection.FieldKeySorter;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Orders the fields of a class as its {@link XMLSequence} lists them (Java field names, not
 * aliases). Fields the sequence does not list, and all fields of a class without the annotation,
 * keep their incoming order after the listed ones.
 * <p>
 * FieldDictionary calls this once per class of the hierarchy, from the top down, each time with
 * the fields gathered so far, so a superclass's order is kept unless a subclass's sequence names
 * its fields.
 * </p>
 */
public class SequenceFieldKeySorter implements FieldKeySorter {

  @SuppressWarnings({ "rawtypes", "unchecked" })
  @Override
  public Map sort(Class type, Map keyedByFieldKey) {
    XMLSequence sequence = (XMLSequence) type.getAnnotation(XMLSequence.class);
    if (sequence == null) {
      // No annotation: XStream's own order is returned unchanged.
      return keyedByFieldKey;
    }

    // LinkedHashMap keeps insertion order, which is the order XStream then writes the fields in.
    Map sorted = new LinkedHashMap();
    // The outer loop runs over names, so the output follows the sequence and not the map; for
    // example, the sequence {b,a} over fields a,b,c gives b,a,c.
    for (String fieldName : sequence.value()) {
      for (Iterator it = keyedByFieldKey.entrySet().iterator(); it.hasNext();) {
        Map.Entry entry = (Map.Entry) it.next();
        FieldKey key = (FieldKey) entry.getKey();
        // A name can match several keys, such as same-named fields in a superclass and a subclass;
        // all are taken in incoming order, and containsKey keeps a name listed twice from adding a
        // key again.
        if (fieldName.equals(key.getFieldName()) && !sorted.containsKey(key)) {
          sorted.put(key, entry.getValue());
        }
      }
    }

    // The second pass appends the fields the sequence leaves out, in incoming order; names that
    // match no field are simply skipped.
    for (Iterator it = keyedByFieldKey.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      if (!sorted.containsKey(entry.getKey())) {
        sorted.put(entry.getKey(), entry.getValue());
      }
    }

    return sorted;
  }
}
