/*
 * Bundles a presenter's subscriptions with its RxBus registrations, one per tag, so that clear can
 * end both.
 */
package com.calsalio.basic.base;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * A presenter's subscriptions and events: posts and registrations go through RxBus.
 */
public class RxManage {
    private static RxManage instance;
    private final Map<String, Observable> observables = new HashMap<>();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    public static synchronized RxManage getInstance() {
        if (instance == null) {
            instance = new RxManage();
        }
        return instance;
    }

    public void post(String tag, Object content) {
        RxBus.getInstance().post(tag, content);
    }

    public void register(String tag, Action1<Object> action) {
        // Registering a tag again replaces the earlier action.
        unregister(tag);
        // The owner is this object's class, so all instances of one class share a single owner
        // entry in RxBus.
        observables.put(tag, RxBus.getInstance().register(tag, action, getClass()));
    }

    public void unregister(String tag) {
        Observable observable = observables.remove(tag);
        if (observable != null) RxBus.getInstance().unregister(tag, observable);
    }

    public void add(Subscription subscription) {
        subscriptions.add(subscription);
    }

    public void clear() {
        subscriptions.unsubscribe();
        // An unsubscribed CompositeSubscription unsubscribes anything added to it later at once,
        // so a fresh one is made.
        subscriptions = new CompositeSubscription();
        // The keys are copied first because unregister removes entries from the map being walked.
        for (String tag : observables.keySet().toArray(new String[0])) unregister(tag);
    }
}
