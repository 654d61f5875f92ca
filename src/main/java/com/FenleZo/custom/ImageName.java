/*
 * Returns a drawable id picked at random from five list entries, all action_logo, so getImageId
 * always gives that id; each call makes a fresh Random.
 */
package com.FenleZo.custom;

import com.FenleZo.R;

import java.util.ArrayList;
import java.util.Random;

public class ImageName {

	private ArrayList<Integer> imageName = new ArrayList<Integer>();
	private Random randNo;

	public ImageName() {

		imageName.add(R.drawable.action_logo);
		imageName.add(R.drawable.action_logo);
		imageName.add(R.drawable.action_logo);
		imageName.add(R.drawable.action_logo);
		imageName.add(R.drawable.action_logo);
	}

	public int getImageId() {

		randNo = new Random();

		return imageName.get(randNo.nextInt(imageName.size()));
	}

}
