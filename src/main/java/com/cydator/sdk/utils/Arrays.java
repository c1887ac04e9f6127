/*
 * Linear search comparing each element with equals, so elements must not be null.
 */
package com.cydator.sdk.utils;

public class Arrays {

	public static boolean contain(String[] arr, String value) {
		for (String s : arr) {
			if (s.equals(value)) {
				return true;
			}
		}
		return false;
	}
}
