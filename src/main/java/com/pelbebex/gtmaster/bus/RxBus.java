package com.pelbebex.gtmaster.bus;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: values posted under a tag reach every observable registered for that tag.
 * Tags in use: "paySuccess", "courseCollectState", "chatCollectState", "playedFinished", "playStop"
 * (Boolean) and "downloadTag" (event.DownloadBean).
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * One list per tag. CopyOnWriteArrayList lets post iterate while another thread registers or
     * unregisters.
     */
    private final Map<String, List<Subject<Object>>> subjects = new ConcurrentHashMap<>();

    public static RxBus getInstance() {
        return INSTANCE;
    }

    /**
     * Emits value to the observables registered under tag, on the caller's thread.
     */
    public void post(String tag, Object value) {
        // With no subscriber for the tag the value is dropped, and a PublishSubject replays
        // nothing to later registrants.
        List<Subject<Object>> tagSubjects = subjects.get(tag);
        if (tagSubjects != null) {
            for (Subject<Object> subject : tagSubjects) {
                subject.onNext(value);
            }
        }
    }

    /**
     * A new observable of the values posted under tag from now on; unregister ends it.
     */
    @SuppressWarnings("unchecked")
    public <T> Observable<T> register(String tag, Class<T> type) {
        List<Subject<Object>> tagSubjects = subjects.get(tag);
        if (tagSubjects == null) {
            // Using putIfAbsent and then get means two threads registering the first subscriber of
            // a tag at once still share one list.
            subjects.putIfAbsent(tag, new CopyOnWriteArrayList<Subject<Object>>());
            tagSubjects = subjects.get(tag);
        }
        // Serialized so that posts from several threads at once still reach each subscriber one at
        // a time.
        Subject<Object> subject = PublishSubject.<Object>create().toSerialized();
        tagSubjects.add(subject);
        // The cast is unchecked: type is never compared with posted values, so a value of another
        // type fails only when a subscriber receives it.
        return (Observable<T>) subject;
    }

    /**
     * Same as register; used by subscribers that never unregister.
     */
    public <T> Observable<T> toObservable(String tag, Class<T> type) {
        return register(tag, type);
    }

    /**
     * Completes an observable from register and stops posting to it.
     */
    public void unregister(String tag, Observable<?> observable) {
        List<Subject<Object>> tagSubjects = subjects.get(tag);
        // Only the exact observable returned by register is found; one derived from it, such as
        // after observeOn, is not removed and stays subscribed.
        if (tagSubjects != null && tagSubjects.remove(observable)) {
            ((Subject<?>) observable).onComplete();
        }
    }
}
