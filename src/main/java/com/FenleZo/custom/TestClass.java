/*
 * Holds a public static array of eleven gallery image URL strings, read as
 * TestClass.gall_image_array without an instance. The field is not final, so other code can
 * replace the array or change its entries.
 */
package com.FenleZo.custom;

public class TestClass {
	public static String gall_image_array[] = {
		    "http://media.example/img/2016/06/gallery-01.jpg",
			"http://media.example/img/2016/06/gallery-02.jpg",
			"http://media.example/img/2016/06/gallery-03.jpg",
			"http://media.example/img/2016/06/gallery-04.jpg",
			"http://media.example/img/2016/06/gallery-05.jpg",
			"http://media.example/img/2016/06/gallery-06.jpg",
			"http://media.example/img/2016/06/gallery-07.jpg",
			"http://media.example/img/2016/06/gallery-08.jpg",
			"http://media.example/img/2016/06/gallery-09.jpg",
			"http://media.example/img/2016/06/gallery-10.jpg",
			"http://media.example/img/2016/06/gallery-11.jpg"   };
}
