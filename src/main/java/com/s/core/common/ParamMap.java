/*
 * Parameter table kept in a TreeMap, so keys stay sorted and add silently skips null values. Both
 * constructors and putAll go through add, so the null rule holds for them too. Callers can read it
 * back as an unordered copy, the live sorted map, or a joined query string.
 */
package com.s.core.common;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

// 按键排序的参数表, 空值不加入
public class ParamMap<K, V> {

	private final TreeMap<K, V> params = new TreeMap<K, V>();

	public ParamMap() {
	}

	public ParamMap(Map<K, V> map) {
		putAll(map);
	}

	public void add(K key, V value) {
		if (value != null) {
			params.put(key, value);
		}
	}

	public void putAll(Map<K, V> map) {
		if (map != null) {
			for (Map.Entry<K, V> entry : map.entrySet()) {
				add(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * Returns a HashMap copy, so key order is lost and later changes to either map do not reach
	 * the other.
	 */
	public Map<K, V> toMap() {
		return new HashMap<K, V>(params);
	}

	/**
	 * The live sorted map; puts made through it bypass the null check in add.
	 */
	public Map<K, V> getParams() {
		return params;
	}

	/**
	 * For entries b=2 and a=1 this gives "a=1&b=2"; keys and values are appended as their toString
	 * text with no escaping.
	 */
	public String toQueryString() {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<K, V> entry : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(entry.getKey()).append('=').append(entry.getValue());
		}
		return sb.toString();
	}
}
