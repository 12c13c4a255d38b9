/*
 * Broadcasts customer messages to observers grouped by scope. Observers register under a Type key
 * of User, Account or Global. triggerEvent wraps the sender, content, email and account id in a
 * Message event keyed by that type and passes it to the registry, which dispatches it by that key.
 */
package com.cylania.ui.manager;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;

import dagger.Reusable;

import javax.inject.Inject;

@Reusable
public class MessageToCustomerMonitor {
    public static enum Type implements Key {
        User,
        Account,
        Global
    }

    /**
     * Immutable event payload; the constructor stores all four strings as given, so any of them
     * may be null.
     */
    public static class Message extends Event {
        private final String from;
        private final String content;
        private final String email;
        private final String accountId;

        public Message(Object source, Key key, String from, String content, String email, String accountId) {
            super(source, key);
            this.from = from;
            this.content = content;
            this.email = email;
            this.accountId = accountId;
        }

        public String getAccountId() {
            return accountId;
        }

        public String getContent() {
            return content;
        }

        public String getEmail() {
            return email;
        }

        public String getFrom() {
            return from;
        }
    }

    private final ObserverRegistry<Message> observerRegistry = new ObserverRegistry<>("MessageToCustomerMonitor");

    @Inject
    public MessageToCustomerMonitor() {
    }

    public Observer<Message> addObserver(MessageToCustomerMonitor.Type key, Observer<Message> observer) {
        return observerRegistry.add(key, observer);
    }

    public void removeObserver(MessageToCustomerMonitor.Type key, Observer<Message> observer) {
        observerRegistry.remove(key, observer);
    }

    /**
     * Builds a new Message for each call, with this monitor as its source and the given type as
     * its key.
     */
    public void triggerEvent(Type type, String from, String content, String email, String accountId) {
        observerRegistry.trigger(new Message(this, type, from, content, email, accountId));
    }
}
