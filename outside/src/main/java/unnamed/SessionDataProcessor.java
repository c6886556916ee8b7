/*
 * Firebase session coroutine body with two behaviours chosen by variant. Variant 0 passes
 * DefaultConfig.get() to SessionData.a. Variant 1 decides whether stored per-process data is stale
 * by matching it against the running processes that share this app's uid. It then keeps or filters
 * that data, or starts a new session whose details are uploaded through the repository scope. Each
 * run works on a fresh copy made by create, so the input is never shared between invocations.
 */
package unnamed;

import com.google.firebase.sessions.ProcessData;
import com.google.firebase.sessions.SessionData;
import com.google.firebase.sessions.SessionDetails;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

    public final class SessionDataProcessor extends CoroutineBase implements CoroutineInterface {

        public Object input;
        public final byte variant;

        public final SessionCoordinator coordinator;

        public SessionDataProcessor(SessionCoordinator coordinator, CoroutineContinuation completion, byte variant) {
            super(2, completion);
            this.variant = variant;
            this.coordinator = coordinator;
        }

        /**
         * Builds a new instance that carries the same coordinator and variant and holds obj as its
         * input; any variant other than 0 maps to 1.
         */
        @Override
        public final CoroutineContinuation create(Object obj, CoroutineContinuation completion) {

            switch (this.variant) {
                case 0: {
                    SessionDataProcessor processor = new SessionDataProcessor(coordinator, completion, (byte) 0);
                    processor.input = obj;
                    return processor;
                }
                default: {
                    SessionDataProcessor processor = new SessionDataProcessor(coordinator, completion, (byte) 1);
                    processor.input = obj;
                    return processor;
                }
            }
        }

        /**
         * The first argument is cast to SessionData and the second to the continuation; the body
         * then starts with the unit value as its initial result.
         */
        @Override
        public final Object invoke(Object obj, Object obj2) {
            Object unitInstance = UnitValue.INSTANCE;
            switch (this.variant) {
                case 0:
                    return ((SessionDataProcessor) this.create((SessionData) obj, (CoroutineContinuation) obj2)).invokeSuspend(unitInstance);
                default:
                    return ((SessionDataProcessor) this.create((SessionData) obj, (CoroutineContinuation) obj2)).invokeSuspend(unitInstance);
            }
        }

        @Override
        public final Object invokeSuspend(Object result) {
            switch (this.variant) {
                case 0: {
                    // The incoming result goes through ResultChecks.throwOnFailure before the
                    // session data is read.
                    ResultChecks.throwOnFailure(result);
                    SessionData data = (SessionData) this.input;
                    SessionCoordinator owner = this.coordinator;
                    // Dereferencing config makes a null config throw NullPointerException before
                    // any data is built.
                    owner.config.getClass();
                    return SessionData.a(data, null, DefaultConfig.get(), null, 5);
                }

                default: {
                    ResultChecks.throwOnFailure(result);
                    SessionData data2 = (SessionData) this.input;
                    SessionCoordinator owner = this.coordinator;
                    SessionSettings settings = owner.settings;
                    // Holds the coordinator's shouldRefreshDetails verdict; either this or a stale
                    // map forces a new session below.
                    boolean sessionDataChanged = owner.shouldRefreshDetails(data2);
                    Map processes = data2.c;
                    // true when the stored process data no longer matches any running process
                    boolean stale = true;
                    // A missing process map always counts as stale.
                    if (processes != null) {
                        settings.getClass();
                        // Once a session has been generated in this process, initialized is true,
                        // so later runs skip the scan and treat the stored data as current.
                        if (!settings.initialized) {
                            ArrayList running = CompatApi.getProcessesWithUid(settings.context);
                            ArrayList matched = new ArrayList();
                            Iterator runningIterator = running.iterator();

                            while (runningIterator.hasNext()) {
                                SubprocessInfo info = (SubprocessInfo) runningIterator.next();
                                ProcessData processData = (ProcessData) processes.get(info.processName);
                                TwilightPair pair;
                                if (processData != null) {
                                    pair = new TwilightPair(info, processData);
                                } else {
                                    pair = null;
                                }
                                if (pair != null) {
                                    matched.add(pair);
                                }
                            }

                            // If no running process name appears in the stored map, the data is
                            // stale.
                            if (matched.isEmpty()) {
                                stale = true;
                            } else {
                                Iterator matchedIterator = matched.iterator();

                                while (true) {
                                    if (!matchedIterator.hasNext()) {
                                        stale = true;
                                        break;
                                    }

                                    TwilightPair entry = (TwilightPair) matchedIterator.next();
                                    SubprocessInfo process = (SubprocessInfo) entry.first;
                                    ProcessData stored = (ProcessData) entry.second;
                                    boolean isCurrentProcess = StringEquality.areEqual(settings.getCurrentProcessName(), process.processName);
                                    int pid = process.pid;

                                    // A pair counts as a match when its pid equals stored.a; for
                                    // the current process, settings.processName's value must also
                                    // equal stored.b. For example, a stored entry for "app" with
                                    // pid 100 matches a running "app" with pid 100, while pid 101
                                    // skips to the next pair and, if none match, the data ends up
                                    // stale.
                                    if (isCurrentProcess
                                            ? pid != stored.a || !StringEquality.areEqual((String) settings.processName.getValue(), stored.b)
                                            : pid != stored.a) {
                                        continue;
                                    }

                                    stale = false;
                                    break;
                                }
                            }
                        } else {
                            stale = false;
                        }
                    } else {
                        stale = true;
                    }

                    boolean shouldUpdate = owner.shouldUpdateData(data2);
                    Map filtered;
                    // Stale data starts again from filtering an empty map; otherwise the stored
                    // map is filtered only when shouldUpdateData asks for it.
                    if (stale) {
                        filtered = settings.filterProcesses(EmptyMaps.INSTANCE);
                    } else if (shouldUpdate) {
                        filtered = settings.filterProcesses(processes);
                    } else {
                        filtered = processes;
                    }

                    Object updated;
                    SessionDetails previousDetails;
                    // Stale data gives no previous details, so the generator starts a session
                    // without reference to the old one.
                    if (stale) {
                        previousDetails = null;
                    } else {
                        previousDetails = data2.a;
                    }

                    if (!sessionDataChanged && !stale) {
                        if (shouldUpdate) {
                            updated = SessionData.a(data2, null, null, settings.filterProcesses(filtered), 3);
                        } else {
                            updated = data2;
                        }
                    } else {
                        SessionDetails details = owner.detailsGenerator.generate(previousDetails);
                        SessionRepository repository = owner.repository;
                        // The upload runs as a separate job in the repository's scope, so this
                        // body returns without waiting for it.
                        Flows.launch$default(CommonUtils.scopeFor(repository.scope), null, null, new SessionUploadJob(repository, details, null), 3);
                        // Marking settings initialized stops later runs in this process from
                        // rescanning processes.
                        settings.initialized = true;
                        updated = new SessionData(details, null, filtered);
                    }

                    return updated;
                }
            }
        }
    }
