/*
 * Callback for change notifications; the message-bus Topic it is delivered through is reachable
 * via the topic constant.
 */
package app.events;

public interface ChangeListener {

    TopicHolder topic = TopicHolder.INSTANCE;

    void onChanged();
}
