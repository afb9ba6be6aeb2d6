/*
 * Holds three untyped fields whose meaning depends on which constructor or builder filled them,
 * and each method casts them to the types it needs. In one role it wraps a Context and TypedArray
 * to resolve styled attributes; in others it forwards card-transaction callbacks to a delegate,
 * builds transport contexts and token responses, logs client events through a transport runtime,
 * matches emoji sequences against a metadata trie, or holds an SVG document for sizing, drawing
 * and id lookup. A method works only on an instance filled for its role. Static helpers delete
 * emoji spans, search SVG trees and parse SVG streams without touching instance state.
 */
package emoji.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.KeyEvent;

import androidx.core.content.ContextCompat;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.core.content.res.ResourcesCompat;
import androidx.emoji2.text.EmojiSpan;

import callback.IndexedCallback;
import com.caverock.androidsvg.SVGParseException;
import com.talrolio.mpos.sdk.core.emv.tlv.EmvTag;
import com.talrolio.mpos.sdk.core.emv.tlv.Tlv;
import com.talrolio.mpos.sdk.data.external.TerminalCAPublicKey;
import com.talrolio.mpos.sdk.data.external.initiateapplicationprocessingconnect.ExtendedLoggingDataRequest;
import com.talrolio.mpos.sdk.data.external.readdatarecord.DataStorageRequest;
import com.talrolio.mpos.sdk.transaction.TransactionHandler;
import com.talrolio.mpos.sdk.transaction.outcome.OutcomeType;
import com.talrolio.mpos.sdk.transaction.outcome.TransactionOutcome;
import com.talrolio.mpos.sdk.transaction.outcome.UiRequest;
import com.talrolio.mpos.sdk.transaction.processing.ProcessingData;
import com.google.android.datatransport.Priority;
import com.google.firebase.installations.remote.TokenResult;
import com.sdk.kernel.CryptogramStore;
import com.s.transaction.TransactionCallbacks;
import com.s.transaction.TransactionSession;
import emoji.EmojiMetadata;
import emoji.EmojiProcessCallback;
import emoji.GlyphChecker;
import emoji.MatchState;
import emoji.MetadataNode;
import event.Encoding;
import event.Event;
import installations.TokenResponse;
import metadata.MetadataStore;
import runtime.ScheduleTask;
import scheduling.EventScheduler;
import transport.EncodedPayload;
import transport.EventBuilder;
import transport.TransportContext;
import transport.TransportEvent;
import transport.TransportRuntime;
import payload.RequestPayload;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.List;
import java.util.Stack;
import java.util.zip.GZIPInputStream;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class ResourceWrapper implements TransactionCallbacks {
    /**
     * Examples of roles: Context, TypedArray and a scratch TypedValue for styled attributes;
     * handler, callback delegate and card reader for transactions; backend name, extras bytes and
     * priority when building a TransportContext; SVG root and an id cache for documents.
     */
    public Object target;
    public Object attributes;
    public Object extra;
    public static ResourceWrapper sharedInstance;

    public ResourceWrapper(URL url, RequestPayload payload, String apiKey) {
        this.target = url;
        this.attributes = payload;
        this.extra = apiKey;
    }

    public ResourceWrapper(Context context, TypedArray typedArray) {
        this.target = context;
        this.attributes = typedArray;
    }

    /**
     * Removes a whole emoji span when a delete key would otherwise remove only part of it. It acts
     * only with no modifier keys and a collapsed cursor: a forward delete at the span's start, a
     * backspace at its end, or a cursor strictly inside removes the span's full range. Only the
     * first matching span is deleted; true means the editable was changed.
     */
    public static boolean deleteSpanOnKeyDown(Editable editable, KeyEvent keyEvent, boolean forwardDelete) {
        int selectionStart;
        int selectionEnd;
        EmojiSpan[] spans;
        if (KeyEvent.metaStateHasNoModifiers(keyEvent.getMetaState()) && (selectionStart = Selection.getSelectionStart(editable)) != -1 && (selectionEnd = Selection.getSelectionEnd(editable)) != -1 && selectionStart == selectionEnd && (spans = editable.getSpans(selectionStart, selectionEnd, EmojiSpan.class)) != null && spans.length > 0) {
            for (EmojiSpan span : spans) {
                int spanStart = editable.getSpanStart(span);
                int spanEnd = editable.getSpanEnd(span);
                if ((forwardDelete && spanStart == selectionStart) || (!forwardDelete && spanEnd == selectionStart)) {
                    editable.delete(spanStart, spanEnd);
                    return true;
                }
                if (selectionStart > spanStart && selectionStart < spanEnd) {
                    editable.delete(spanStart, spanEnd);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Passes 0 as the default style resource, so only defStyleAttr supplies defaults; the wrapper
     * holds the TypedArray until recycle2 releases it.
     */
    public static ResourceWrapper obtain(Context context, AttributeSet attributeSet, int[] attrs, int defStyleAttr) {
        return new ResourceWrapper(context, context.obtainStyledAttributes(attributeSet, attrs, defStyleAttr, 0));
    }

    /**
     * Depth-first: the container itself is tested first, then each element child in order,
     * descending into child containers before the next sibling, so the first match in document
     * order wins; null when none matches and non-element children are skipped.
     */
    public static SvgElement findById(SvgContainer container, String id) {
        SvgElement element = (SvgElement) container;
        if (id.equals(element.id)) {
            return element;
        }
        for (SvgNode child : (List<SvgNode>) container.getChildren()) {
            if (child instanceof SvgElement) {
                SvgElement childElement = (SvgElement) child;
                if (id.equals(childElement.id)) {
                    return childElement;
                }
                if (child instanceof SvgContainer) {
                    SvgElement found = findById((SvgContainer) child, id);
                    if (found != null) {
                        return found;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Parses an SVG stream, inflating it first when it is gzip-compressed; the stream is closed in
     * every case, including when parsing throws SVGParseException.
     */
    public static ResourceWrapper parse(InputStream inputStream) throws SVGParseException {
        com.caverock.androidsvg.o_2 parser = new com.caverock.androidsvg.o_2();
        parser.a = null;
        parser.b = null;
        parser.c = false;
        parser.e = false;
        parser.f = null;
        parser.g = null;
        parser.h = false;
        parser.i = null;
        // Peeking at the header needs mark and reset, so streams without mark support are
        // buffered.
        InputStream bufferedInputStream = inputStream.markSupported() ? inputStream : new BufferedInputStream(inputStream);
        try {
            bufferedInputStream.mark(3);
            // The two bytes combine little-endian, as GZIP_MAGIC is defined: 0x1f then 0x8b give
            // 0x8b1f. An empty stream reads -1 twice, giving -257, which never matches.
            int magic = bufferedInputStream.read() + (bufferedInputStream.read() << 8);
            bufferedInputStream.reset();
            // gzip magic number
            if (magic == GZIPInputStream.GZIP_MAGIC) {
                bufferedInputStream = new BufferedInputStream(new GZIPInputStream(bufferedInputStream));
            }
        } catch (IOException ignored) {
            // parse the stream as it is
        }
        try {
            bufferedInputStream.mark(4096);
            parser.B(bufferedInputStream);
        } finally {
            try {
                // Close failures are only logged, so an exception from closing cannot replace one
                // thrown while parsing.
                bufferedInputStream.close();
            } catch (IOException ignored) {
                Log.e("SVGParser", "Exception thrown closing input stream");
            }
        }
        return parser.a;
    }

    /**
     * Forwards to the callback delegate held in attributes, as do the two request methods below
     * and requestCaKey.
     */
    @Override
    public final void onUiRequest(TransactionSession session, UiRequest uiRequest) {
        ((TransactionCallbacks) this.attributes).onUiRequest(session, uiRequest);
    }

    @Override
    public final void requestExtendedLoggingData(ExtendedLoggingDataRequest extendedLoggingDataRequest, Function1 resultCallback) {
        ((TransactionCallbacks) this.attributes).requestExtendedLoggingData(extendedLoggingDataRequest, resultCallback);
    }

    @Override
    public final void requestDataStorage(DataStorageRequest dataStorageRequest, Function1 resultCallback) {
        ((TransactionCallbacks) this.attributes).requestDataStorage(dataStorageRequest, resultCallback);
    }

    /**
     * Finishes a card transaction in a fixed order: the reader's session ends and the kernel
     * session finishes, the application cryptogram is copied from the processing data into the
     * reader's store and committed, and only then is the kernel session released and the handler
     * in target told of completion. The cryptogram is read before release and before the records
     * are cleared at the end.
     */
    @Override
    public final void onOutcome(TransactionSession session, TransactionOutcome transactionOutcome) {
        com.talrolio.mpos.sdk.cardreader.ReaderTransaction cardReader = (com.talrolio.mpos.sdk.cardreader.ReaderTransaction) this.extra;
        cardReader.session.end();
        com.sdk.transaction.TransactionSession kernelSession = (com.sdk.transaction.TransactionSession) session;
        kernelSession.finish();
        ProcessingData processingData = session.getProcessingData();
        Tlv cryptogramTlv = processingData.findTlv(EmvTag.APPLICATION_CRYPTOGRAM.getTag());
        // A missing cryptogram tag stores null content.
        byte[] content = cryptogramTlv != null ? cryptogramTlv.getContent() : null;
        CryptogramStore cryptogramStore = cardReader.cryptogramStore;
        cryptogramStore.setCryptogram(content);
        cryptogramStore.commit();
        kernelSession.release();
        ((TransactionHandler) this.target).onComplete(session, transactionOutcome);
        transactionOutcome.getParams().getStart();
        // Only END_APPLICATION and APPROVED outcomes produce a follow-up UI message; when the
        // outcome carries none, a WELCOME message with IDLE status is sent, through the same
        // delegate as other UI requests.
        if (CollectionsKt.listOf(new OutcomeType[]{OutcomeType.END_APPLICATION, OutcomeType.APPROVED}).contains(transactionOutcome.getType())) {
            UiRequest uiRequestOnOutcome = transactionOutcome.getParams().getUiRequestOnOutcome();
            if (uiRequestOnOutcome == null) {
                uiRequestOnOutcome = new UiRequest(UiRequest.MessageIdentifier.WELCOME, UiRequest.Status.IDLE, null, null, null, null, null, 124, null);
            }
            onUiRequest(session, uiRequestOnOutcome);
        }
        // Records and outcome data are cleared only after the handler and the UI request have seen
        // them.
        kernelSession.getRecords().clear();
        transactionOutcome.clear();
    }

    @Override
    public final TerminalCAPublicKey requestCaKey(TransactionSession session, String rid, String keyIndex) {
        return ((TransactionCallbacks) this.attributes).requestCaKey(session, rid, keyIndex);
    }

    /**
     * Builder role: target is the backend name, attributes the extras bytes, extra the priority.
     * Extras may be null; a null backend name or priority throws, naming every missing property,
     * e.g. both missing gives "Missing required properties: backendName priority".
     */
    public TransportContext buildRequest() {
        String missing = ((String) this.target) == null ? " backendName" : "";
        if (((Priority) this.extra) == null) {
            missing = missing.concat(" priority");
        }
        if (missing.isEmpty()) {
            return new TransportContext((String) this.target, (byte[]) this.attributes, (Priority) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(missing));
    }

    /**
     * Builds a token response from the three fields, read as String, Long and response code.
     */
    public TokenResponse buildToken() {
        if ("".isEmpty()) {
            return new TokenResponse((String) this.target, (Long) this.attributes, (TokenResult.ResponseCode) this.extra);
        }
        throw new IllegalStateException("Missing required properties:".concat(""));
    }

    /**
     * A resource reference is resolved through ContextCompat, which can load color state list
     * resources; when the attribute is unset, holds no resource id, or that lookup returns null,
     * the TypedArray's own value is used.
     */
    public ColorStateList resolveColorStateList(int index) {
        TypedArray typedArray = (TypedArray) this.attributes;
        int resourceId;
        ColorStateList colorStateList;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0 && (colorStateList = ContextCompat.getColorStateList((Context) this.target, resourceId)) != null) {
            return colorStateList;
        }
        return typedArray.getColorStateList(index);
    }

    /**
     * Resource references go through AppCompatResources; otherwise, for example with an inline
     * color value, the TypedArray builds the drawable itself.
     */
    public Drawable resolveDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.attributes;
        int resourceId;
        if (typedArray.hasValue(index) && (resourceId = typedArray.getResourceId(index, 0)) != 0) {
            return AppCompatResources.getDrawable((Context) this.target, resourceId);
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Unlike resolveDrawable there is no fallback: a missing attribute or one without a resource
     * id gives null. The lookup holds the shared drawable manager's lock, since every caller uses
     * the same instance.
     */
    public Drawable resolveCachedDrawable(int index) {
        int resourceId;
        if (!((TypedArray) this.attributes).hasValue(index) || (resourceId = ((TypedArray) this.attributes).getResourceId(index, 0)) == 0) {
            return null;
        }
        AppCompatDrawableManager drawableManager = AppCompatDrawableManager.get();
        Context context = (Context) this.target;
        Drawable drawable;
        synchronized (drawableManager) {
            drawable = drawableManager.getDrawable(context, resourceId);
        }
        return drawable;
    }

    /**
     * The TypedValue is created on first use and reused as scratch space by later calls. A zero
     * resource id or a restricted context yields null.
     */
    public Typeface resolveFont(int index, int style, ResourcesCompat.FontCallback fontCallback) {
        int resourceId = ((TypedArray) this.attributes).getResourceId(index, 0);
        if (resourceId != 0) {
            if (this.extra == null) {
                this.extra = new TypedValue();
            }
            TypedValue typedValue = (TypedValue) this.extra;
            Context context = (Context) this.target;
            if (context.isRestricted()) {
                return null;
            }
            return ResourcesCompat.getFont(context, resourceId, typedValue, style, fontCallback);
        }
        return null;
    }

    /**
     * Sends one client event through the transport runtime held in extra. A request context is
     * built from the stored context's backend name and extras with the event's own priority, the
     * event is stamped from the runtime's wall and uptime clocks, its payload is encoded with the
     * stored encoding, and the task goes to the scheduler's executor. A null priority throws
     * before anything is scheduled.
     */
    public void logEvent(Event clientEvent) {
        IndexedCallback onScheduled = new IndexedCallback(17);
        TransportContext transportContext = (TransportContext) this.target;
        Encoding encoding = (Encoding) this.attributes;
        TransportRuntime transportRuntime = (TransportRuntime) this.extra;
        // The builder is a ResourceWrapper in the builder role; the target, extra and attributes
        // set here are what buildRequest reads.
        ResourceWrapper contextBuilder = TransportContext.builder();
        contextBuilder.setBackendName(transportContext.backendName);
        Priority priority = clientEvent.priority;
        if (priority == null) {
            throw new NullPointerException("Null priority");
        }
        contextBuilder.extra = priority;
        contextBuilder.attributes = transportContext.extras;
        TransportContext requestContext = contextBuilder.buildRequest();
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.metadata = new HashMap<>();
        eventBuilder.eventMillis = transportRuntime.eventClock.getTime();
        eventBuilder.uptimeMillis = transportRuntime.uptimeClock.getTime();
        eventBuilder.transportName = "FCM_CLIENT_EVENT_LOGGING";
        eventBuilder.payload = new EncodedPayload(encoding, clientEvent.payload.toByteArray());
        eventBuilder.code = null;
        TransportEvent transportEvent = eventBuilder.build();
        EventScheduler scheduler = (EventScheduler) transportRuntime.scheduler;
        scheduler.getClass();
        scheduler.executor.execute(new ScheduleTask(scheduler, requestContext, onScheduled, transportEvent));
    }

    public void setBackendName(String backendName) {
        if (backendName == null) {
            throw new NullPointerException("Null backendName");
        }
        this.target = backendName;
    }

    /**
     * Returns the TypedArray to the system, after which the resolve methods must not be called on
     * this wrapper.
     */
    public void recycle2() {
        ((TypedArray) this.attributes).recycle();
    }

    /**
     * Tells whether the paint of the GlyphChecker in extra can draw text[start, end) as one glyph,
     * asking only once per emoji metadata and caching the answer in its flags while keeping bit 4.
     * For example, flags 4 with a glyph found become 6, and later calls return true without asking
     * again.
     */
    public boolean hasGlyph(CharSequence text, int start, int end, EmojiMetadata emojiMetadata) {
        // the two low flag bits cache the result: 1 = no glyph, 2 = glyph present
        if ((emojiMetadata.flags & 3) == 0) {
            GlyphChecker glyphChecker = (GlyphChecker) this.extra;
            androidx.core.view.MetadataItem metadataItem = emojiMetadata.getMetadataItem();
            int offset = metadataItem.__offset(8);
            if (offset != 0) {
                ((ByteBuffer) metadataItem.bb).getShort(offset + metadataItem.bb_pos);
            }
            glyphChecker.getClass();
            // A per-thread StringBuilder is reused so repeated checks do not allocate; it is
            // cleared before each use.
            ThreadLocal threadLocal = GlyphChecker.builderCache;
            if (threadLocal.get() == null) {
                threadLocal.set(new StringBuilder());
            }
            StringBuilder sb = (StringBuilder) threadLocal.get();
            sb.setLength(0);
            while (start < end) {
                sb.append(text.charAt(start));
                start++;
            }
            boolean glyphFound = glyphChecker.paint.hasGlyph(sb.toString());
            int preservedFlags = emojiMetadata.flags & 4;
            emojiMetadata.flags = glyphFound ? preservedFlags | 2 : preservedFlags | 1;
        }
        return (emojiMetadata.flags & 3) == 2;
    }

    /**
     * Scans text[start, end) for emoji by walking the metadata trie in attributes one code point
     * at a time, passing each completed sequence's range and metadata to handler. At most
     * maxEmojis sequences are handled, and scanning stops once handleEmoji returns false. Unless
     * replaceAll is set, sequences the font can already draw are skipped and not counted. start
     * must index a character of text, since its code point is read before the range is checked.
     */
    public Object processEmoji(CharSequence text, int start, int end, int maxEmojis, boolean replaceAll, EmojiProcessCallback handler) {
        MatchState matchState = new MatchState((MetadataNode) ((MetadataStore) this.attributes).rootNode);
        int codePoint = Character.codePointAt(text, start);
        boolean keepGoing = true;
        int emojiCount = 0;
        // Each pass of this outer loop begins a new candidate sequence at the current start.
        sequence:
        while (true) {
            int sequenceStart = start;
            while (start < end && emojiCount < maxEmojis && keepGoing) {
                SparseArray children = matchState.currentNode.children;
                MetadataNode next;
                if (children == null) {
                    next = null;
                } else {
                    next = (MetadataNode) children.get(codePoint);
                }
                // 1: no match, 2: keep reading, 3: sequence complete
                int action;
                // Not yet inside a sequence: a code point with a child node starts one, and
                // anything else is no match.
                if (matchState.state != 2) {
                    if (next == null) {
                        matchState.reset();
                        action = 1;
                    } else {
                        matchState.state = 2;
                        matchState.currentNode = next;
                        matchState.sequenceLength = 1;
                        action = 2;
                    }
                } else if (next != null) {
                    matchState.currentNode = next;
                    matchState.sequenceLength++;
                    action = 2;
                } else if (codePoint == 65038) {
                    // text presentation selector (U+FE0E)
                    matchState.reset();
                    action = 1;
                } else if (codePoint != 65039) {
                    MetadataNode current = matchState.currentNode;
                    if (current.metadata != null) {
                        if (matchState.sequenceLength == 1) {
                            if (!matchState.hasEmojiVariation()) {
                                matchState.reset();
                                action = 1;
                            } else {
                                matchState.flushNode = matchState.currentNode;
                                matchState.reset();
                                action = 3;
                            }
                        } else {
                            matchState.flushNode = current;
                            matchState.reset();
                            action = 3;
                        }
                    } else {
                        matchState.reset();
                        action = 1;
                    }
                } else {
                    // emoji presentation selector (U+FE0F)
                    action = 2;
                }
                matchState.lastCodePoint = codePoint;
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            continue;
                        }
                        // On completion start was not advanced, so the code point that ended the
                        // sequence is read again as the first of the next one. With X then Y in
                        // the trie and Y's node holding metadata, "XYZ" extends at Y, completes at
                        // Z with range from X up to Z, then restarts at Z.
                        if (!replaceAll && hasGlyph(text, sequenceStart, start, matchState.flushNode.metadata)) {
                            continue sequence;
                        }
                        keepGoing = handler.handleEmoji(text, sequenceStart, start, matchState.flushNode.metadata);
                        emojiCount++;
                        continue sequence;
                    }
                    // Steps over the whole code point, one or two chars, and reads the next only
                    // while still in range.
                    start = Character.charCount(codePoint) + start;
                    if (start < end) {
                        codePoint = Character.codePointAt(text, start);
                    }
                    continue;
                }
                // After no match, scanning resumes one code point after where the failed sequence
                // began, so a partial match does not consume characters that may start a real
                // emoji.
                start = Character.charCount(Character.codePointAt(text, sequenceStart)) + sequenceStart;
                if (start < end) {
                    codePoint = Character.codePointAt(text, start);
                }
                continue sequence;
            }
            // The text ended mid-sequence: the pending match is handled under the same metadata,
            // length, limit and glyph rules as one ended by a following code point.
            if (matchState.state == 2 && matchState.currentNode.metadata != null
                    && (matchState.sequenceLength > 1 || matchState.hasEmojiVariation()) && emojiCount < maxEmojis && keepGoing
                    && (replaceAll || !hasGlyph(text, sequenceStart, start, matchState.currentNode.metadata))) {
                handler.handleEmoji(text, sequenceStart, start, matchState.currentNode.metadata);
            }
            return handler.getResult();
        }
    }

    /**
     * Requires a loaded root in target and replaces its width with a value built from size;
     * setHeight below does the same for height. Both throw IllegalArgumentException when no
     * document is held.
     */
    public void setWidth(float size) {
        SvgRoot root = (SvgRoot) this.target;
        if (root == null) {
            throw new IllegalArgumentException("SVG document is empty");
        }
        root.width = new com.caverock.androidsvg.i_2(size);
    }

    public void setHeight(float size) {
        SvgRoot root = (SvgRoot) this.target;
        if (root == null) {
            throw new IllegalArgumentException("SVG document is empty");
        }
        root.height = new com.caverock.androidsvg.i_2(size);
    }

    /**
     * Uses the full canvas area. An empty document logs a warning and draws nothing. The renderer
     * gets fresh state and stacks, a copy of the initial state is pushed, and the document's
     * smoothing setting overrides the default when present.
     */
    public void draw(Canvas canvas) {
        float width = canvas.getWidth();
        float height = canvas.getHeight();
        Box canvasBox = new Box(0.0f, 0.0f, width, height);
        com.caverock.androidsvg.k renderer = new com.caverock.androidsvg.k();
        renderer.a = canvas;
        renderer.b = this;
        SvgRoot root = (SvgRoot) this.target;
        if (root == null) {
            Log.w("SVGAndroidRenderer", "Nothing to render. Document is empty.");
            return;
        }
        Box viewBox = root.viewBox;
        Alignment alignment = root.alignment;
        renderer.c = new RenderState();
        renderer.d = new Stack();
        renderer.S(renderer.c, com.caverock.androidsvg.j.a());
        RenderState renderState = renderer.c;
        renderState.clip = null;
        renderState.smoothing = false;
        renderer.d.push(new RenderState(renderState));
        renderer.f = new Stack();
        renderer.e = new Stack();
        Boolean smoothing = root.smoothing;
        if (smoothing != null) {
            renderer.c.smoothing = smoothing;
        }
        renderer.P();
        // The viewport starts as the canvas bounds; the root's height and width, when present,
        // replace the matching canvas dimension, each resolved against it.
        Box viewPort = new Box(canvasBox);
        com.caverock.androidsvg.i_2 heightLength = root.height;
        if (heightLength != null) {
            viewPort.height = heightLength.b(renderer, viewPort.height);
        }
        com.caverock.androidsvg.i_2 widthLength = root.width;
        if (widthLength != null) {
            viewPort.width = widthLength.b(renderer, viewPort.width);
        }
        renderer.G(root, viewPort, viewBox, alignment);
        renderer.O();
    }

    /**
     * Resolves a reference such as "#id", optionally quoted, to an element of the document in
     * target. Matching quotes are stripped and escaped quotes inside restored, backslash-newline
     * continuations are removed and "\A" becomes a newline, so "'#a'" becomes "#a" and looks up id
     * "a". Anything that is not '#' followed by at least one character gives null.
     */
    public SvgElement findByReference(String reference) {
        if (reference == null) {
            return null;
        }
        if (reference.startsWith("\"") && reference.endsWith("\"")) {
            reference = reference.substring(1, reference.length() - 1).replace("\\\"", "\"");
        } else if (reference.startsWith("'") && reference.endsWith("'")) {
            reference = reference.substring(1, reference.length() - 1).replace("\\'", "'");
        }
        String unescaped = reference.replace("\\\n", "").replace("\\A", "\n");
        if (unescaped.length() <= 1 || !unescaped.startsWith("#")) {
            return null;
        }
        String id = unescaped.substring(1);
        if (id != null && id.length() != 0) {
            // The root is checked directly; other ids go through the cache in extra, which also
            // stores misses as null, so a failed search is not repeated.
            if (id.equals(((SvgRoot) this.target).id)) {
                return (SvgRoot) this.target;
            }
            HashMap cache = (HashMap) this.extra;
            if (cache.containsKey(id)) {
                return (SvgElement) cache.get(id);
            }
            SvgElement found = findById((SvgRoot) this.target, id);
            cache.put(id, found);
            return found;
        }
        return null;
    }

    public ResourceWrapper() {
    }
}
