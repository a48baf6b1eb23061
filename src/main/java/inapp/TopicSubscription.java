package inapp;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.function.Function;

import tasks.Task;

/** Subscribes the topic with the subscriber that the task gives; its value is the topic. */
public final class TopicSubscription implements Function<Task, Object> {
    public final String topic;

    public TopicSubscription(String topic) {
        this.topic = topic;
    }

    @Override
    public Object apply(Task subscriber) {
        ((FirebaseMessaging) subscriber.result).topics.add(topic);
        return topic;
    }
}
