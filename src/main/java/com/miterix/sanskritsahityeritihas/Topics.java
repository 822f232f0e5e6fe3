package com.miterix.sanskritsahityeritihas;

/**
 * One entry of the home list: the topic's name as shown.
 */
public class Topics {
    /**
     * Null until setTopicName is called; the list row shows it as given.
     */
    private String topicName;

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }
}
