// Stand-in for the push service's topic registry: the push server is not rebuilt, so a
// subscription is only kept here.
package com.google.firebase.messaging;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
	private static final FirebaseMessaging instance = new FirebaseMessaging();
	private final Set<String> topics = new HashSet<String>();

	public static FirebaseMessaging getInstance() {
		return instance;
	}

	/**
	 * Kept only in this set; the real call returns a Task and registers with the push server.
	 */
	public void subscribeToTopic(String topic) {
		topics.add(topic);
	}

	public boolean isSubscribed(String topic) {
		return topics.contains(topic);
	}
}
