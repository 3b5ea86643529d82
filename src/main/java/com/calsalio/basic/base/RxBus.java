/*
 * Routes events by tag. Each register call creates its own PublishSubject, lists it under the tag,
 * and subscribes the action on the main thread, keeping that subscription under an owner class.
 * post pushes content to every subject of the tag that still has observers and prunes the rest.
 * unregister completes a single subject, clear(owner) ends one owner's subscriptions, and
 * clearEvent drops everything.
 */
package com.calsalio.basic.base;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Event bus keyed by a tag: post delivers to every subscriber of the tag on the main thread.
 */
public class RxBus {
    private static RxBus instance;
    /**
     * Per tag, the subject of each registration; copy-on-write lists let post remove entries while
     * iterating.
     */
    private final Map<Object, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();
    /**
     * All subscriptions made for one owner class, so clear(owner) ends them together.
     */
    private final Map<Class, CompositeSubscription> owners = new ConcurrentHashMap<>();

    public static synchronized RxBus getInstance() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    /**
     * Subscribes onNext to the tag; the subscription is kept under owner until clear(owner).
     */
    public Observable register(Object tag, Action1<Object> onNext, Class owner) {
        Subject<Object, Object> subject = PublishSubject.create();
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            subjects.put(tag, list);
        }
        list.add(subject);
        CompositeSubscription subscriptions = owners.get(owner);
        if (subscriptions == null) {
            subscriptions = new CompositeSubscription();
            owners.put(owner, subscriptions);
        }
        // Delivery hops to the main thread. An exception in the action is printed and ends that
        // subscription.
        subscriptions.add(subject.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        }));
        // The caller keeps this subject to pass back to unregister.
        return subject;
    }

    public void unregister(Object tag, Observable observable) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        // remove finds the subject by equality, and onCompleted then ends its subscriber.
        if (list != null && list.remove(observable)) {
            ((Subject) observable).onCompleted();
        }
    }

    public void clear(Class owner) {
        CompositeSubscription subscriptions = owners.remove(owner);
        // The owner's subjects stay listed until a later post finds them without observers.
        if (subscriptions != null) subscriptions.unsubscribe();
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) return;
        for (Subject<Object, Object> subject : list) {
            if (subject.hasObservers()) {
                subject.onNext(content);
            } else {
                // Removing during iteration is allowed because the loop walks a snapshot of the
                // copy-on-write list.
                list.remove(subject);
            }
        }
    }

    public void clearEvent() {
        for (CompositeSubscription subscriptions : owners.values()) subscriptions.unsubscribe();
        owners.clear();
        subjects.clear();
    }
}
