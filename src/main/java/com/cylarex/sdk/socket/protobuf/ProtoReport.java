/*
 * Defines protocol buffer lite message types for a report exchange: a request that carries a
 * product, an event type, a version, a timestamp and a string-to-string payload map, and a
 * response that carries an integer status, an error message and a string-to-string data map. Each
 * message keeps its fields in private state, and only its nested Builder changes that state,
 * calling copyOnWrite before each change. Serialization writes only fields that differ from their
 * defaults. Parsing goes from the static parseFrom overloads into the MERGE_FROM_STREAM branch of
 * dynamicMethod, which reads one tag at a time. Two enums convert wire numbers to constants and
 * back, and getters turn unlisted numbers into UNRECOGNIZED.
 */
package com.cylarex.sdk.socket.protobuf;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Objects;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntryLite;
import com.google.protobuf.MapFieldLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.WireFormat;

/**
 * Outer holder for the two message classes, their builders, their read-only interfaces and the two
 * enums; it carries no state of its own.
 */
public final class ProtoReport {
    /**
     * The private constructor keeps this holder from being instantiated, so its nested types are
     * reached only through static access.
     */
    private ProtoReport() {
    }

    /**
     * Does nothing, because none of these types declares extensions; the registry passed in is
     * left exactly as it was.
     */
    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistry) {
    }

    /**
     * Protobuf enum {@code ProtoReport.Type}
     */
    public enum Type
            implements Internal.EnumLite {
        /**
         * <code>UNKNOWN = 0;</code>
         */
        UNKNOWN(0),
        /**
         * <code>GAME_START = 10;</code>
         */
        GAME_START(10),
        /**
         * <code>LOGIN_INIT = 20;</code>
         */
        LOGIN_INIT(20),
        /**
         * <code>LOGIN_SUCC = 21;</code>
         */
        LOGIN_SUCC(21),
        /**
         * <code>LOGIN_SUBMIT = 22;</code>
         */
        LOGIN_SUBMIT(22),
        /**
         * <code>PAY_INIT = 30;</code>
         */
        PAY_INIT(30),
        /**
         * <code>PAY_SUCC = 31;</code>
         */
        PAY_SUCC(31),
        /**
         * <code>PAY_SUBMIT = 32;</code>
         */
        PAY_SUBMIT(32),
        /**
         * <code>HEARTBEAT = 40;</code>
         */
        HEARTBEAT(40),
        /**
         * <code>HEARTBEAT_STOP = 41;</code>
         */
        HEARTBEAT_STOP(41),
        /**
         * <code>BI_DATA = 50;</code>
         */
        BI_DATA(50),

        /**
         * Never returned by forNumber. getType returns it when the stored wire number matches no
         * listed constant, and getNumber on it yields -1.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UNKNOWN = 0;</code>
         */
        public static final int UNKNOWN_VALUE = 0;
        /**
         * <code>GAME_START = 10;</code>
         */
        public static final int GAME_START_VALUE = 10;
        /**
         * <code>LOGIN_INIT = 20;</code>
         */
        public static final int LOGIN_INIT_VALUE = 20;
        /**
         * <code>LOGIN_SUCC = 21;</code>
         */
        public static final int LOGIN_SUCC_VALUE = 21;
        /**
         * <code>LOGIN_SUBMIT = 22;</code>
         */
        public static final int LOGIN_SUBMIT_VALUE = 22;
        /**
         * <code>PAY_INIT = 30;</code>
         */
        public static final int PAY_INIT_VALUE = 30;
        /**
         * <code>PAY_SUCC = 31;</code>
         */
        public static final int PAY_SUCC_VALUE = 31;
        /**
         * <code>PAY_SUBMIT = 32;</code>
         */
        public static final int PAY_SUBMIT_VALUE = 32;
        /**
         * <code>HEARTBEAT = 40;</code>
         */
        public static final int HEARTBEAT_VALUE = 40;
        /**
         * <code>HEARTBEAT_STOP = 41;</code>
         */
        public static final int HEARTBEAT_STOP_VALUE = 41;
        /**
         * <code>BI_DATA = 50;</code>
         */
        public static final int BI_DATA_VALUE = 50;


        /**
         * Returns the wire number fixed at construction; for example, PAY_SUCC gives 31 and
         * UNRECOGNIZED gives -1.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Type valueOf(int value) {
            // Delegates to forNumber, so it has the same null result for unlisted numbers.
            return forNumber(value);
        }

        /**
         * Maps a wire number back to its constant by exact match. Any other number, such as 33 or
         * -1, yields null rather than UNRECOGNIZED, so callers must handle null; getType does this
         * by substituting UNRECOGNIZED.
         */
        public static Type forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKNOWN;
                case 10:
                    return GAME_START;
                case 20:
                    return LOGIN_INIT;
                case 21:
                    return LOGIN_SUCC;
                case 22:
                    return LOGIN_SUBMIT;
                case 30:
                    return PAY_INIT;
                case 31:
                    return PAY_SUCC;
                case 32:
                    return PAY_SUBMIT;
                case 40:
                    return HEARTBEAT;
                case 41:
                    return HEARTBEAT_STOP;
                case 50:
                    return BI_DATA;
                default:
                    return null;
            }
        }

        /**
         * Exposes the number-to-constant lookup through the protobuf EnumLiteMap interface, for
         * code that resolves enum values by number alone.
         */
        public static Internal.EnumLiteMap<Type>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * A single stateless lookup shared by every caller; it forwards to forNumber, so unknown
         * numbers also come back as null here.
         */
        private static final Internal.EnumLiteMap<
                Type> internalValueMap =
                new Internal.EnumLiteMap<Type>() {
                    @Override
                    public Type findValueByNumber(int number) {
                        return Type.forNumber(number);
                    }
                };


        /**
         * The wire number of this constant, as used by getNumber and by the forNumber switch; the
         * two must stay in agreement when constants are added.
         */
        private final int value;

        /**
         * Each constant passes its wire number here once, when the enum class is initialized.
         */
        private Type(int value) {
            this.value = value;
        }
    }

    /**
     * Protobuf type {@code ProtoReport.ReportRequestBody}
     */
    public static final class ReportRequestBody extends
            GeneratedMessageLite<
                    ReportRequestBody, ReportRequestBody.Builder> implements
            ReportRequestBodyOrBuilder {
        /**
         * Private, so instances come only from DEFAULT_INSTANCE, from the NEW_MUTABLE_INSTANCE
         * branch of dynamicMethod, or from parsing.
         */
        private ReportRequestBody() {
        }

        /**
         * No setter here touches these bits. Only the VISIT branch uses them, ORing in the other
         * message's bits during a merge.
         */
        private int bitField0_;

        /**
         * Field numbers match the tags handled in MERGE_FROM_STREAM: tag 8 is field 1 with wire
         * type 0, computed as 1 shifted left by 3, plus 0.
         */
        public static final int PRODUCT_FIELD_NUMBER = 1;
        /**
         * Stores the raw wire number rather than the enum constant, so a number this enum does not
         * list is kept as-is and written back unchanged by writeTo.
         */
        private int product_;

        /**
         * <code>Product product = 1;</code>
         *
         * @return The product.
         */
        @Override
        public Product getProduct() {
            // Converts the stored number on each call; an unlisted number such as 7 gives
            // UNRECOGNIZED instead of null, while getProductValue still returns 7.
            Product result = Product.forNumber(product_);
            return result == null ? Product.UNRECOGNIZED : result;
        }

        /**
         * <code>Product product = 1;</code>
         *
         * @return The enum numeric value on the wire for product.
         */
        @Override
        public int getProductValue() {
            // Returns the stored number even when no Product constant matches it, which lets
            // callers see values this code does not list.
            return product_;
        }

        /**
         * <code>Product product = 1;</code>
         *
         * @param value The enum numeric value on the wire for product to set.
         */
        private void setProductValue(int value) {
            // Accepts any int with no range check, so numbers outside the Product constants are
            // stored and later serialized as given.
            product_ = value;
        }

        /**
         * <code>Product product = 1;</code>
         *
         * @param value The product to set.
         */
        private void setProduct(Product value) {
            // A null constant is rejected before the number is read. Passing UNRECOGNIZED stores
            // -1.
            Objects.requireNonNull(value);
            product_ = value.getNumber();
        }

        /**
         * <code>Product product = 1;</code>
         */
        private void clearProduct() {
            // Zero is the number of UNKOWN, which writeTo and getSerializedSize treat as unset and
            // leave out of the output.
            product_ = 0;
        }

        public static final int TYPE_FIELD_NUMBER = 2;
        /**
         * Holds the raw number for field 2 on the same terms as product_: unlisted values are kept
         * and round-tripped.
         */
        private int type_;

        /**
         * <code>Type type = 2;</code>
         *
         * @return The type.
         */
        @Override
        public Type getType() {
            // For example, a stored 45 matches no case in Type.forNumber, so this returns
            // UNRECOGNIZED, while getTypeValue returns 45.
            Type result = Type.forNumber(type_);
            return result == null ? Type.UNRECOGNIZED : result;
        }

        /**
         * <code>Type type = 2;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        @Override
        public int getTypeValue() {
            // Returns the wire number with no lookup, including numbers Type does not list.
            return type_;
        }

        /**
         * <code>Type type = 2;</code>
         *
         * @param value The enum numeric value on the wire for type to set.
         */
        private void setTypeValue(int value) {
            // Stores the number unchecked; it is written out unless it is 0.
            type_ = value;
        }

        /**
         * <code>Type type = 2;</code>
         *
         * @param value The type to set.
         */
        private void setType(Type value) {
            // Throws NullPointerException for null before calling getNumber; HEARTBEAT, for
            // example, stores 40.
            Objects.requireNonNull(value);
            type_ = value.getNumber();
        }

        /**
         * <code>Type type = 2;</code>
         */
        private void clearType() {
            // Resetting to 0, the number of UNKNOWN, makes the field drop out of serialization.
            type_ = 0;
        }

        public static final int VERSION_FIELD_NUMBER = 3;
        /**
         * A uint32 held in a Java int. Values above Integer.MAX_VALUE read as negative in Java but
         * are encoded as unsigned by writeUInt32.
         */
        private int version_;

        /**
         * <code>uint32 version = 3;</code>
         *
         * @return The version.
         */
        @Override
        public int getVersion() {
            // Returns the raw int; callers that need the unsigned value should widen it with
            // Integer.toUnsignedLong.
            return version_;
        }

        /**
         * <code>uint32 version = 3;</code>
         *
         * @param value The version to set.
         */
        private void setVersion(int value) {

            // Any int is accepted; 0 means the field is left out of the output.
            version_ = value;
        }

        /**
         * <code>uint32 version = 3;</code>
         */
        private void clearVersion() {

            // Zero is the default, so after this call the field is not serialized.
            version_ = 0;
        }

        public static final int TIMESTAMP_FIELD_NUMBER = 4;
        /**
         * A signed 64-bit value. Negative values are legal but take the maximum ten varint bytes
         * under int64 encoding.
         */
        private long timestamp_;

        /**
         * <code>int64 timestamp = 4;</code>
         *
         * @return The timestamp.
         */
        @Override
        public long getTimestamp() {
            // Returns exactly the value last set, merged or parsed; no conversion is applied.
            return timestamp_;
        }

        /**
         * <code>int64 timestamp = 4;</code>
         *
         * @param value The timestamp to set.
         */
        private void setTimestamp(long value) {

            // Any long is accepted; only 0L is treated as absent when writing.
            timestamp_ = value;
        }

        /**
         * <code>int64 timestamp = 4;</code>
         */
        private void clearTimestamp() {

            // Resetting to 0L removes the field from the next serialization.
            timestamp_ = 0L;
        }

        /**
         * The map is field 5. Each entry travels as a length-delimited sub-message with tag 42,
         * computed as 5 shifted left by 3, plus wire type 2.
         */
        public static final int PAYLOAD_FIELD_NUMBER = 5;

        /**
         * Nested holder, so the entry descriptor is built only when payload entries are first
         * serialized, sized or parsed. It declares both key and value as protobuf strings.
         */
        private static final class PayloadDefaultEntryHolder {
            static final MapEntryLite<
                    String, String> defaultEntry =
                    MapEntryLite
                            .<String, String>newDefaultInstance(
                                    WireFormat.FieldType.STRING,
                                    "",
                                    WireFormat.FieldType.STRING,
                                    "");
        }

        /**
         * Starts as the shared empty map field. The first write through internalGetMutablePayload,
         * or the first parsed entry, swaps in a mutable copy.
         */
        private MapFieldLite<
                String, String> payload_ =
                MapFieldLite.emptyMapField();

        /**
         * Returns the current map field itself, not a copy; readers must not modify it, and the
         * public getters wrap or query it instead.
         */
        private MapFieldLite<String, String>
        internalGetPayload() {
            return payload_;
        }

        @Override
        public int getPayloadCount() {
            // Counts distinct keys; a key put twice counts once.
            return internalGetPayload().size();
        }

        /**
         * <code>map&lt;string, string&gt; payload = 5;</code>
         */
        @Override
        public boolean containsPayload(
                String key) {
            // Null keys are rejected up front, so a null lookup fails rather than answering false.
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetPayload().containsKey(key);
        }

        /**
         * Use {@link #getPayloadMap()} instead.
         */
        @Override
        @Deprecated
        public Map<String, String> getPayload() {
            // Kept for interface compatibility; it returns the same read-only view as
            // getPayloadMap.
            return getPayloadMap();
        }

        /**
         * <code>map&lt;string, string&gt; payload = 5;</code>
         */
        @Override
        public Map<String, String> getPayloadMap() {
            // Wraps the current map field in a read-only view, so writes through the returned map
            // throw UnsupportedOperationException; changes go through the Builder.
            return Collections.unmodifiableMap(
                    internalGetPayload());
        }

        /**
         * <code>map&lt;string, string&gt; payload = 5;</code>
         */
        @Override
        public String getPayloadOrDefault(
                String key,
                String defaultValue) {
            // A null key throws even though the default would otherwise be returned.
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetPayload();
            // Checks containsKey before calling get, so a present key always returns its stored
            // value. For example, with payload {a=1}, asking for "b" with default "x" gives "x",
            // and a null default gives null.
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <code>map&lt;string, string&gt; payload = 5;</code>
         */
        @Override
        public String getPayloadOrThrow(
                String key) {
            // Null keys fail with NullPointerException before the map is consulted.
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetPayload();
            // An absent key throws IllegalArgumentException with no message, unlike
            // getPayloadOrDefault, which returns a fallback.
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Private entry point used by the Builder's payload mutators, which call copyOnWrite first
         * so that the map copied here belongs to the builder's own instance.
         */
        private Map<String, String>
        getMutablePayloadMap() {
            return internalGetMutablePayload();
        }

        /**
         * Copies on first write. The field starts immutable, either as the shared empty map or
         * after makeImmutable, so the first mutation replaces payload_ with a mutable copy and
         * later mutations reuse that copy.
         */
        private MapFieldLite<String, String>
        internalGetMutablePayload() {
            if (!payload_.isMutable()) {
                payload_ = payload_.mutableCopy();
            }
            return payload_;
        }

        /**
         * Writes fields in ascending field-number order and leaves out every field equal to its
         * default. The conditions here must stay identical to those in getSerializedSize, or the
         * byte count will not match the bytes written.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            // Product.UNKOWN has number 0, so a product of 0 writes nothing, while an unlisted
            // number such as 9 is still written.
            if (product_ != Product.UNKOWN.getNumber()) {
                output.writeEnum(1, product_);
            }
            if (type_ != Type.UNKNOWN.getNumber()) {
                output.writeEnum(2, type_);
            }
            // Even a version that reads negative in Java is non-zero and is therefore written.
            if (version_ != 0) {
                output.writeUInt32(3, version_);
            }
            if (timestamp_ != 0L) {
                output.writeInt64(4, timestamp_);
            }
            // Each map entry becomes its own field-5 record, in the map's iteration order; an
            // empty map writes nothing.
            for (Map.Entry<String, String> entry : internalGetPayload().entrySet()) {
                PayloadDefaultEntryHolder.defaultEntry.serializeTo(
                        output, 5, entry.getKey(), entry.getValue());
            }
        }

        /**
         * Caches the result in memoizedSerializedSize, where -1 means not yet computed. Later
         * calls return the cached number without walking the fields again.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Worked case: product ANDROID_SDK (1) adds 2 bytes (one tag byte and one value byte),
            // type HEARTBEAT (40) adds 2, version 0 and timestamp 0 add nothing, and an empty
            // payload adds nothing, for a total of 4.
            size = 0;
            if (product_ != Product.UNKOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(1, product_);
            }
            if (type_ != Type.UNKNOWN.getNumber()) {
                size += CodedOutputStream.computeEnumSize(2, type_);
            }
            if (version_ != 0) {
                size += CodedOutputStream.computeUInt32Size(3, version_);
            }
            if (timestamp_ != 0L) {
                size += CodedOutputStream.computeInt64Size(4, timestamp_);
            }
            // Each entry's size includes its tag, its length prefix and its key and value
            // encodings, matching what serializeTo writes in writeTo.
            for (Map.Entry<String, String> entry : internalGetPayload().entrySet()) {
                size += PayloadDefaultEntryHolder.defaultEntry.computeMessageSize(
                        5, entry.getKey(), entry.getValue());
            }
            // Stored after the full sum so that a partially built total is never cached.
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Every parseFrom overload hands DEFAULT_INSTANCE to the library as the prototype, which
         * ends up driving MERGE_FROM_STREAM; malformed bytes raise InvalidProtocolBufferException.
         */
        public static ReportRequestBody parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        /**
         * The registry is passed along, but this message declares no extensions, so it has no
         * effect on the parsed result.
         */
        public static ReportRequestBody parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReportRequestBody parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ReportRequestBody parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        /**
         * Reads the stream to its end as a single message; use parseDelimitedFrom when several
         * messages share one stream.
         */
        public static ReportRequestBody parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ReportRequestBody parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then parses exactly that many bytes, which lets
         * consecutive messages be read from one stream.
         */
        public static ReportRequestBody parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ReportRequestBody parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Parses from a CodedInputStream the caller already owns, so read limits or recursion
         * settings made on that stream apply.
         */
        public static ReportRequestBody parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ReportRequestBody parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Starts a builder from the immutable default instance. The builder's first setter copies
         * it, so the default is never changed.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Merges the prototype into a fresh builder: non-default scalar fields are copied over and
         * its payload entries are added.
         */
        public static Builder newBuilder(ReportRequestBody prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code ProtoReport.ReportRequestBody}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ReportRequestBody, Builder> implements
                ReportRequestBodyOrBuilder {
            /**
             * The builder begins by pointing at DEFAULT_INSTANCE; copyOnWrite in each mutator
             * replaces that reference with a private mutable copy.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>Product product = 1;</code>
             *
             * @return The product.
             */
            @Override
            public Product getProduct() {
                // Builder reads go straight to the current instance with no copy, so they reflect
                // every change made so far.
                return instance.getProduct();
            }

            /**
             * <code>Product product = 1;</code>
             *
             * @return The enum numeric value on the wire for product.
             */
            @Override
            public int getProductValue() {
                // Returns the raw stored number, which may be one Product does not list.
                return instance.getProductValue();
            }

            /**
             * <code>Product product = 1;</code>
             *
             * @param value The enum numeric value on the wire for product to set.
             * @return This builder for chaining.
             */
            public Builder setProductValue(int value) {
                // copyOnWrite must run before the change, or the write would land in an instance
                // that may be shared, such as DEFAULT_INSTANCE or a message already returned by
                // build.
                copyOnWrite();
                instance.setProductValue(value);
                return this;
            }

            /**
             * <code>Product product = 1;</code>
             *
             * @param value The product to set.
             * @return This builder for chaining.
             */
            public Builder setProduct(Product value) {
                // A null value passes copyOnWrite and is then rejected by the instance's
                // Objects.requireNonNull.
                copyOnWrite();
                instance.setProduct(value);
                return this;
            }

            /**
             * <code>Product product = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearProduct() {
                // Sets product back to 0, so build yields a message that omits field 1.
                copyOnWrite();
                instance.clearProduct();
                return this;
            }

            /**
             * <code>Type type = 2;</code>
             *
             * @return The type.
             */
            @Override
            public Type getType() {
                // Same conversion as the message getter: numbers that Type does not list come back
                // as UNRECOGNIZED.
                return instance.getType();
            }

            /**
             * <code>Type type = 2;</code>
             *
             * @return The enum numeric value on the wire for type.
             */
            @Override
            public int getTypeValue() {
                return instance.getTypeValue();
            }

            /**
             * <code>Type type = 2;</code>
             *
             * @param value The enum numeric value on the wire for type to set.
             * @return This builder for chaining.
             */
            public Builder setTypeValue(int value) {
                // Accepts any int, so callers can send numbers that this enum version does not
                // list.
                copyOnWrite();
                instance.setTypeValue(value);
                return this;
            }

            /**
             * <code>Type type = 2;</code>
             *
             * @param value The type to set.
             * @return This builder for chaining.
             */
            public Builder setType(Type value) {
                // Stores value.getNumber(); for example, setType(LOGIN_SUBMIT) stores 22.
                copyOnWrite();
                instance.setType(value);
                return this;
            }

            /**
             * <code>Type type = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearType() {
                // Resets to 0, which is the UNKNOWN number and is not serialized.
                copyOnWrite();
                instance.clearType();
                return this;
            }

            /**
             * <code>uint32 version = 3;</code>
             *
             * @return The version.
             */
            @Override
            public int getVersion() {
                return instance.getVersion();
            }

            /**
             * <code>uint32 version = 3;</code>
             *
             * @param value The version to set.
             * @return This builder for chaining.
             */
            public Builder setVersion(int value) {
                // No range check is applied; for a uint32 the Java int is read as unsigned on the
                // wire.
                copyOnWrite();
                instance.setVersion(value);
                return this;
            }

            /**
             * <code>uint32 version = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearVersion() {
                // Zero makes the version field absent from the encoded message.
                copyOnWrite();
                instance.clearVersion();
                return this;
            }

            /**
             * <code>int64 timestamp = 4;</code>
             *
             * @return The timestamp.
             */
            @Override
            public long getTimestamp() {
                return instance.getTimestamp();
            }

            /**
             * <code>int64 timestamp = 4;</code>
             *
             * @param value The timestamp to set.
             * @return This builder for chaining.
             */
            public Builder setTimestamp(long value) {
                // Any long is stored; 0L is treated as unset when writing.
                copyOnWrite();
                instance.setTimestamp(value);
                return this;
            }

            /**
             * <code>int64 timestamp = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearTimestamp() {
                // After this call, the built message carries no timestamp on the wire.
                copyOnWrite();
                instance.clearTimestamp();
                return this;
            }

            @Override
            public int getPayloadCount() {
                // Counts through the instance's read-only view without copying the map.
                return instance.getPayloadMap().size();
            }

            /**
             * <code>map&lt;string, string&gt; payload = 5;</code>
             */
            @Override
            public boolean containsPayload(
                    String key) {
                // Null keys are rejected here as well, matching the message's own contains check.
                if (key == null) {
                    throw new NullPointerException();
                }
                return instance.getPayloadMap().containsKey(key);
            }

            /**
             * Use {@link #getPayloadMap()} instead.
             */
            @Override
            @Deprecated
            public Map<String, String> getPayload() {
                // Deprecated alias that returns the same read-only view as getPayloadMap.
                return getPayloadMap();
            }

            /**
             * <code>map&lt;string, string&gt; payload = 5;</code>
             */
            @Override
            public Map<String, String> getPayloadMap() {
                // The instance already returns a read-only view; wrapping it again keeps the
                // builder's result unmodifiable as well.
                return Collections.unmodifiableMap(
                        instance.getPayloadMap());
            }

            /**
             * <code>map&lt;string, string&gt; payload = 5;</code>
             */
            @Override
            public String getPayloadOrDefault(
                    String key,
                    String defaultValue) {
                // Same lookup rule as the message: a present key returns its value, and an absent
                // key returns defaultValue.
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, String> map =
                        instance.getPayloadMap();
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            /**
             * <code>map&lt;string, string&gt; payload = 5;</code>
             */
            @Override
            public String getPayloadOrThrow(
                    String key) {
                // An absent key throws IllegalArgumentException; a null key throws
                // NullPointerException first.
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, String> map =
                        instance.getPayloadMap();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            /**
             * Copies on write before clearing, so the map in a previously built message keeps its
             * entries.
             */
            public Builder clearPayload() {
                copyOnWrite();
                instance.getMutablePayloadMap().clear();
                return this;
            }

            /**
             * <code>map&lt;string, string&gt; payload = 5;</code>
             */

            public Builder removePayload(
                    String key) {
                // Removing a key that is not present leaves the map unchanged and does not throw.
                if (key == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutablePayloadMap().remove(key);
                return this;
            }

            /**
             * <code>map&lt;string, string&gt; payload = 5;</code>
             */
            public Builder putPayload(
                    String key,
                    String value) {
                // Both arguments are checked before copyOnWrite, so a rejected call leaves the
                // builder untouched. A key that already exists has its value replaced; for
                // example, putting a=1 and then a=2 leaves {a=2}.
                if (key == null) {
                    throw new NullPointerException();
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutablePayloadMap().put(key, value);
                return this;
            }

            /**
             * <code>map&lt;string, string&gt; payload = 5;</code>
             */

            public Builder putAllPayload(
                    Map<String, String> values) {
                // Adds all the given entries to the builder's own map; where a key already exists,
                // the incoming value replaces the old one.
                copyOnWrite();
                instance.getMutablePayloadMap().putAll(values);
                return this;
            }
        }

        /**
         * The single dispatch point the protobuf lite runtime calls to create instances, freeze
         * them, merge them, parse into them and fetch the default instance or parser; arg0 and
         * arg1 mean different things in each branch.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh message in which every field holds its default and payload_ is the
                    // shared empty map field.
                    return new ReportRequestBody();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Only the payload map needs freezing. After this, mutations go through
                    // internalGetMutablePayload, which copies the map first.
                    payload_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Applies the visitor field by field, with each has-flag meaning "differs from
                // zero". Under the merge visitor, a non-zero value in the other message replaces
                // this one; for example, this version 3 with other version 0 stays 3, and with
                // other version 5 becomes 5.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ReportRequestBody other = (ReportRequestBody) arg1;
                    product_ = visitor.visitInt(product_ != 0, product_,
                            other.product_ != 0, other.product_);
                    type_ = visitor.visitInt(type_ != 0, type_,
                            other.type_ != 0, other.type_);
                    version_ = visitor.visitInt(version_ != 0, version_,
                            other.version_ != 0, other.version_);
                    timestamp_ = visitor.visitLong(timestamp_ != 0L, timestamp_,
                            other.timestamp_ != 0L, other.timestamp_);
                    // Under the merge visitor, the other map's entries are added to this one, and
                    // shared keys take the other message's value.
                    payload_ = visitor.visitMap(payload_, other.internalGetPayload());
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Reads one tag per pass until readTag returns 0, which marks the end of input, or
                // until skipField returns false on an end-group tag. A field that appears more
                // than once keeps its last value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 with varint wire type 0. readEnum stores the
                                // number even when Product does not list it.
                                case 8:
                                    product_ = input.readEnum();
                                    break;
                                // Tag 16 is field 2 with varint wire type 0, computed as 2 shifted
                                // left by 3.
                                case 16:
                                    type_ = input.readEnum();
                                    break;
                                // Tag 24 is field 3 as a varint, read as an unsigned 32-bit value
                                // into a Java int.
                                case 24:
                                    version_ = input.readUInt32();
                                    break;
                                // Tag 32 is field 4 as a varint holding a signed 64-bit value.
                                case 32:
                                    timestamp_ = input.readInt64();
                                    break;
                                // Tag 42 is field 5 with length-delimited wire type 2. The map
                                // must be made mutable before parseInto adds the entry, and a
                                // repeated key overwrites the earlier value.
                                case 42:
                                    if (!payload_.isMutable()) {
                                        payload_ = payload_.mutableCopy();
                                    }
                                    PayloadDefaultEntryHolder.defaultEntry.parseInto(
                                            payload_, input, extensionRegistry);
                                    break;
                                // Fields with other tags are skipped and not kept, so writeTo does
                                // not send them back out after a parse.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Parse errors are wrapped in an unchecked exception because this
                            // method cannot throw checked ones. The wrapped exception carries this
                            // partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // Plain I/O failures are first turned into
                            // InvalidProtocolBufferException, keeping the message text, so callers
                            // see one exception type.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking on the volatile PARSER field, so that concurrent first
                // calls publish a single parser and later calls skip the lock.
                case GET_PARSER: {
                    Parser<ReportRequestBody> parser = PARSER;
                    if (parser == null) {
                        synchronized (ReportRequestBody.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ReportRequestBody>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Reached only for a method kind that no case above handles.
            throw new UnsupportedOperationException();
        }


        /**
         * The shared empty message that every parser and new builder starts from.
         */
        private static final ReportRequestBody DEFAULT_INSTANCE = new ReportRequestBody();

        static {
            // Freezing the default instance's map at class load means a builder seeded from it
            // must copy before writing, which copyOnWrite guarantees.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ReportRequestBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Created lazily in the GET_PARSER branch; volatile so that the parser built under the
         * lock is visible to readers that do not take the lock.
         */
        private static volatile Parser<ReportRequestBody> PARSER;

        /**
         * Goes through getParserForType, which reaches the GET_PARSER branch and returns the same
         * parser on every call.
         */
        public static Parser<ReportRequestBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read accessors shared by the message and its Builder, so code that only reads fields can
     * accept either one.
     */
    public interface ReportRequestBodyOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>Product product = 1;</code>
         *
         * @return The product.
         */
        Product getProduct();

        /**
         * <code>Product product = 1;</code>
         *
         * @return The enum numeric value on the wire for product.
         */
        int getProductValue();

        /**
         * <code>Type type = 2;</code>
         *
         * @return The type.
         */
        Type getType();

        /**
         * <code>Type type = 2;</code>
         *
         * @return The enum numeric value on the wire for type.
         */
        int getTypeValue();

        /**
         * <code>uint32 version = 3;</code>
         *
         * @return The version.
         */
        int getVersion();

        /**
         * <code>int64 timestamp = 4;</code>
         *
         * @return The timestamp.
         */
        long getTimestamp();

        /**
         * <code>map&lt;string, string&gt; payload = 5;</code>
         */
        int getPayloadCount();

        /**
         * <code>map&lt;string, string&gt; payload = 5;</code>
         */
        boolean containsPayload(
                String key);

        /**
         * Use {@link #getPayloadMap()} instead.
         */
        @Deprecated
        Map<String, String>
        getPayload();

        /**
         * <code>map&lt;string, string&gt; payload = 5;</code>
         */
        Map<String, String>
        getPayloadMap();

        /**
         * <code>map&lt;string, string&gt; payload = 5;</code>
         */

        String getPayloadOrDefault(
                String key,
                String defaultValue);

        /**
         * <code>map&lt;string, string&gt; payload = 5;</code>
         */

        String getPayloadOrThrow(
                String key);
    }

    /**
     * Protobuf type {@code ProtoReport.ReportResponseBody}
     */
    public static final class ReportResponseBody extends
            GeneratedMessageLite<
                    ReportResponseBody, ReportResponseBody.Builder> implements
            ReportResponseBodyOrBuilder {
        /**
         * Private, so instances come only from the default instance, from NEW_MUTABLE_INSTANCE or
         * from parsing.
         */
        private ReportResponseBody() {
        }

        /**
         * Only the VISIT branch uses these bits, ORing in the other message's bits during a merge.
         */
        private int bitField0_;

        /**
         * Field numbers match the tags read in MERGE_FROM_STREAM: 8 for ok, 18 for errmsg and 26
         * for each data entry.
         */
        public static final int OK_FIELD_NUMBER = 1;
        /**
         * A signed 32-bit value; 0 is the default and is never written.
         */
        private int ok_;

        /**
         * <code>int32 ok = 1;</code>
         *
         * @return The ok.
         */
        @Override
        public int getOk() {
            // Returns the stored value as-is; a missing field reads as 0.
            return ok_;
        }

        /**
         * <code>int32 ok = 1;</code>
         *
         * @param value The ok to set.
         */
        private void setOk(int value) {

            // Any int is accepted; negative numbers take ten bytes on the wire under int32
            // encoding.
            ok_ = value;
        }

        /**
         * <code>int32 ok = 1;</code>
         */
        private void clearOk() {

            // Zero makes ok absent from the next serialization.
            ok_ = 0;
        }

        public static final int ERRMSG_FIELD_NUMBER = 2;
        /**
         * Initialized so that it is never null. The setters reject null and parsing always stores
         * a decoded string.
         */
        private String errmsg_ = "";

        /**
         * <code>string errmsg = 2;</code>
         *
         * @return The errmsg.
         */
        @Override
        public String getErrmsg() {
            // Returns the stored String directly, with no conversion.
            return errmsg_;
        }

        /**
         * <code>string errmsg = 2;</code>
         *
         * @return The bytes for errmsg.
         */
        @Override
        public ByteString
        getErrmsgBytes() {
            // Encodes to UTF-8 on every call and returns a new ByteString each time; callers that
            // need the bytes repeatedly should keep the result.
            return ByteString.copyFromUtf8(errmsg_);
        }

        /**
         * <code>string errmsg = 2;</code>
         *
         * @param value The errmsg to set.
         */
        private void setErrmsg(
                String value) {
            // Null is rejected, which keeps errmsg_ non-null for the isEmpty checks in writeTo and
            // getSerializedSize.
            if (value == null) {
                throw new NullPointerException();
            }

            errmsg_ = value;
        }

        /**
         * <code>string errmsg = 2;</code>
         */
        private void clearErrmsg() {

            // Takes the value from the default instance, so the cleared field matches the default
            // exactly and is left out of the output.
            errmsg_ = getDefaultInstance().getErrmsg();
        }

        /**
         * <code>string errmsg = 2;</code>
         *
         * @param value The bytes for errmsg to set.
         */
        private void setErrmsgBytes(
                ByteString value) {
            // Null is rejected before the UTF-8 check runs.
            if (value == null) {
                throw new NullPointerException();
            }
            // Bytes that are not valid UTF-8 cause an exception here, before any decoding, so
            // errmsg_ keeps its previous value.
            checkByteStringIsUtf8(value);

            errmsg_ = value.toStringUtf8();
        }

        /**
         * The data map is field 3; each entry is sent as a length-delimited record with tag 26,
         * computed as 3 shifted left by 3, plus 2.
         */
        public static final int DATA_FIELD_NUMBER = 3;

        /**
         * Holder for the entry descriptor, declaring string keys and string values; it is
         * initialized on first use of the data map.
         */
        private static final class DataDefaultEntryHolder {
            static final MapEntryLite<
                    String, String> defaultEntry =
                    MapEntryLite
                            .<String, String>newDefaultInstance(
                                    WireFormat.FieldType.STRING,
                                    "",
                                    WireFormat.FieldType.STRING,
                                    "");
        }

        /**
         * Starts as the shared empty map field and is replaced by a mutable copy on first write or
         * on the first parsed entry.
         */
        private MapFieldLite<
                String, String> data_ =
                MapFieldLite.emptyMapField();

        private MapFieldLite<String, String>
        internalGetData() {
            // Returns the live map field; callers in this class only read from it.
            return data_;
        }

        @Override
        public int getDataCount() {
            // Number of distinct keys; putting the same key twice counts once.
            return internalGetData().size();
        }

        /**
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        @Override
        public boolean containsData(
                String key) {
            // Null keys throw instead of answering false.
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetData().containsKey(key);
        }

        /**
         * Use {@link #getDataMap()} instead.
         */
        @Override
        @Deprecated
        public Map<String, String> getData() {
            // Deprecated alias for getDataMap.
            return getDataMap();
        }

        /**
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        @Override
        public Map<String, String> getDataMap() {
            // Read-only view over the current map field; writes through it throw
            // UnsupportedOperationException.
            return Collections.unmodifiableMap(
                    internalGetData());
        }

        /**
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        @Override
        public String getDataOrDefault(
                String key,
                String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetData();
            // For example, with data {code=7}, asking for "code" gives "7", while asking for "msg"
            // with default "none" gives "none".
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }

        /**
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        @Override
        public String getDataOrThrow(
                String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
                    internalGetData();
            // An absent key throws IllegalArgumentException with no message text.
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Used only by Builder mutators after copyOnWrite, so the copy it may make belongs to the
         * builder's instance.
         */
        private Map<String, String>
        getMutableDataMap() {
            return internalGetMutableData();
        }

        private MapFieldLite<String, String>
        internalGetMutableData() {
            // Copies before the first mutation because the starting map field, and any frozen one,
            // cannot be changed in place.
            if (!data_.isMutable()) {
                data_ = data_.mutableCopy();
            }
            return data_;
        }

        /**
         * Writes ok, then errmsg, then each data entry, leaving out defaults; these conditions
         * must match getSerializedSize exactly.
         */
        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (ok_ != 0) {
                output.writeInt32(1, ok_);
            }
            // Only a non-empty string is written, so clearing errmsg and never setting it produce
            // the same bytes.
            if (!errmsg_.isEmpty()) {
                output.writeString(2, getErrmsg());
            }
            // Each data entry is written as its own field-3 record, in map iteration order.
            for (Map.Entry<String, String> entry : internalGetData().entrySet()) {
                DataDefaultEntryHolder.defaultEntry.serializeTo(
                        output, 3, entry.getKey(), entry.getValue());
            }
        }

        /**
         * Cached in memoizedSerializedSize after the first call; -1 marks the size as not yet
         * computed.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            // Worked case: ok=1 adds 2 bytes, errmsg "fail" adds 6 (one tag byte, one length byte
            // and four characters), and an empty data map adds nothing, for a total of 8. With
            // ok=-1 instead, ok alone takes 11 bytes, because a negative int32 is sign-extended to
            // a ten-byte varint.
            size = 0;
            if (ok_ != 0) {
                size += CodedOutputStream.computeInt32Size(1, ok_);
            }
            if (!errmsg_.isEmpty()) {
                size += CodedOutputStream.computeStringSize(2, getErrmsg());
            }
            for (Map.Entry<String, String> entry : internalGetData().entrySet()) {
                size += DataDefaultEntryHolder.defaultEntry.computeMessageSize(
                        3, entry.getKey(), entry.getValue());
            }
            memoizedSerializedSize = size;
            return size;
        }

        /**
         * Each parseFrom overload delegates to the runtime with DEFAULT_INSTANCE as the prototype;
         * malformed input raises InvalidProtocolBufferException.
         */
        public static ReportResponseBody parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ReportResponseBody parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReportResponseBody parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data);
        }

        public static ReportResponseBody parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, data, extensionRegistry);
        }

        public static ReportResponseBody parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ReportResponseBody parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then exactly that many bytes, so a stream can carry
         * several responses one after another.
         */
        public static ReportResponseBody parseDelimitedFrom(InputStream input)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input);
        }

        public static ReportResponseBody parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return parseDelimitedFrom(DEFAULT_INSTANCE, input, extensionRegistry);
        }

        public static ReportResponseBody parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input);
        }

        public static ReportResponseBody parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageLite.parseFrom(
                    DEFAULT_INSTANCE, input, extensionRegistry);
        }

        /**
         * The builder's first setter copies the default instance, so DEFAULT_INSTANCE stays empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Non-default fields of the prototype are copied, and its data entries are added.
         */
        public static Builder newBuilder(ReportResponseBody prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * Protobuf type {@code ProtoReport.ReportResponseBody}
         */
        public static final class Builder extends
                GeneratedMessageLite.Builder<
                        ReportResponseBody, Builder> implements
                ReportResponseBodyOrBuilder {
            /**
             * Begins by referencing DEFAULT_INSTANCE; each mutator calls copyOnWrite before
             * changing anything.
             */
            private Builder() {
                super(DEFAULT_INSTANCE);
            }


            /**
             * <code>int32 ok = 1;</code>
             *
             * @return The ok.
             */
            @Override
            public int getOk() {
                // Reads from the builder's current instance without copying.
                return instance.getOk();
            }

            /**
             * <code>int32 ok = 1;</code>
             *
             * @param value The ok to set.
             * @return This builder for chaining.
             */
            public Builder setOk(int value) {
                // copyOnWrite runs first so that a message already built from this builder keeps
                // its old ok value.
                copyOnWrite();
                instance.setOk(value);
                return this;
            }

            /**
             * <code>int32 ok = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearOk() {
                // Resets ok to 0, which the encoder leaves out.
                copyOnWrite();
                instance.clearOk();
                return this;
            }

            /**
             * <code>string errmsg = 2;</code>
             *
             * @return The errmsg.
             */
            @Override
            public String getErrmsg() {
                // Returns the string currently held by the builder's instance.
                return instance.getErrmsg();
            }

            /**
             * <code>string errmsg = 2;</code>
             *
             * @return The bytes for errmsg.
             */
            @Override
            public ByteString
            getErrmsgBytes() {
                // A new UTF-8 encoding is made on each call, as in the message.
                return instance.getErrmsgBytes();
            }

            /**
             * <code>string errmsg = 2;</code>
             *
             * @param value The errmsg to set.
             * @return This builder for chaining.
             */
            public Builder setErrmsg(
                    String value) {
                // A null value passes copyOnWrite and is then rejected with NullPointerException
                // by the instance setter.
                copyOnWrite();
                instance.setErrmsg(value);
                return this;
            }

            /**
             * <code>string errmsg = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearErrmsg() {
                // Restores the default instance's value, which is never written to the wire.
                copyOnWrite();
                instance.clearErrmsg();
                return this;
            }

            /**
             * <code>string errmsg = 2;</code>
             *
             * @param value The bytes for errmsg to set.
             * @return This builder for chaining.
             */
            public Builder setErrmsgBytes(
                    ByteString value) {
                // Invalid UTF-8 is rejected by the instance setter, after the builder has already
                // copied its instance.
                copyOnWrite();
                instance.setErrmsgBytes(value);
                return this;
            }

            @Override
            public int getDataCount() {
                // Counts through the instance's read-only view.
                return instance.getDataMap().size();
            }

            /**
             * <code>map&lt;string, string&gt; data = 3;</code>
             */
            @Override
            public boolean containsData(
                    String key) {
                // Null keys throw here, as in the message class.
                if (key == null) {
                    throw new NullPointerException();
                }
                return instance.getDataMap().containsKey(key);
            }

            /**
             * Use {@link #getDataMap()} instead.
             */
            @Override
            @Deprecated
            public Map<String, String> getData() {
                // Deprecated alias returning the same view as getDataMap.
                return getDataMap();
            }

            /**
             * <code>map&lt;string, string&gt; data = 3;</code>
             */
            @Override
            public Map<String, String> getDataMap() {
                // Wraps the instance's read-only view so the builder's result is also
                // unmodifiable.
                return Collections.unmodifiableMap(
                        instance.getDataMap());
            }

            /**
             * <code>map&lt;string, string&gt; data = 3;</code>
             */
            @Override
            public String getDataOrDefault(
                    String key,
                    String defaultValue) {
                // Present keys return their stored value; absent keys return defaultValue, which
                // may be null.
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, String> map =
                        instance.getDataMap();
                return map.containsKey(key) ? map.get(key) : defaultValue;
            }

            /**
             * <code>map&lt;string, string&gt; data = 3;</code>
             */
            @Override
            public String getDataOrThrow(
                    String key) {
                // A null key throws NullPointerException; an absent key throws
                // IllegalArgumentException.
                if (key == null) {
                    throw new NullPointerException();
                }
                Map<String, String> map =
                        instance.getDataMap();
                if (!map.containsKey(key)) {
                    throw new IllegalArgumentException();
                }
                return map.get(key);
            }

            /**
             * Clears only the builder's copy; messages built earlier keep their data.
             */
            public Builder clearData() {
                copyOnWrite();
                instance.getMutableDataMap().clear();
                return this;
            }

            /**
             * <code>map&lt;string, string&gt; data = 3;</code>
             */

            public Builder removeData(
                    String key) {
                // Removing a missing key does nothing and does not throw.
                if (key == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableDataMap().remove(key);
                return this;
            }

            /**
             * <code>map&lt;string, string&gt; data = 3;</code>
             */
            public Builder putData(
                    String key,
                    String value) {
                // Both key and value are checked before copyOnWrite, so a failed call leaves the
                // builder as it was. An existing key has its value replaced.
                if (key == null) {
                    throw new NullPointerException();
                }
                if (value == null) {
                    throw new NullPointerException();
                }
                copyOnWrite();
                instance.getMutableDataMap().put(key, value);
                return this;
            }

            /**
             * <code>map&lt;string, string&gt; data = 3;</code>
             */

            public Builder putAllData(
                    Map<String, String> values) {
                // All given entries are added, and incoming values win for keys already present.
                copyOnWrite();
                instance.getMutableDataMap().putAll(values);
                return this;
            }
        }

        /**
         * The runtime's dispatch for creating, freezing, merging and parsing this message and for
         * fetching its default instance and parser; arg0 and arg1 change meaning in each branch.
         */
        @Override
        @SuppressWarnings({"unchecked", "fallthrough"})
        protected final Object dynamicMethod(
                GeneratedMessageLite.MethodToInvoke method,
                Object arg0, Object arg1) {
            switch (method) {
                case NEW_MUTABLE_INSTANCE: {
                    // A fresh message with ok at 0, the default errmsg and the shared empty data
                    // map.
                    return new ReportResponseBody();
                }
                case IS_INITIALIZED: {
                    return DEFAULT_INSTANCE;
                }
                case MAKE_IMMUTABLE: {
                    // Only the data map needs freezing; the scalar fields and the String field
                    // change only through setters on a builder's own copy.
                    data_.makeImmutable();
                    return null;
                }
                case NEW_BUILDER: {
                    return new Builder();
                }
                // Applies the visitor with has-flags meaning "non-zero" or "non-empty"; under a
                // merge, a set value in the other message replaces this one.
                case VISIT: {
                    GeneratedMessageLite.Visitor visitor = (GeneratedMessageLite.Visitor) arg0;
                    ReportResponseBody other = (ReportResponseBody) arg1;
                    ok_ = visitor.visitInt(ok_ != 0, ok_,
                            other.ok_ != 0, other.ok_);
                    // For example, merging in an errmsg of "timeout" over an empty one gives
                    // "timeout", while merging in an empty errmsg keeps this message's text.
                    errmsg_ = visitor.visitString(!errmsg_.isEmpty(), errmsg_,
                            !other.errmsg_.isEmpty(), other.errmsg_);
                    // Other's data entries are combined into this map, and shared keys take the
                    // other message's value.
                    data_ = visitor.visitMap(data_, other.internalGetData());
                    if (visitor == GeneratedMessageLite.MergeFromVisitor.INSTANCE) {
                        bitField0_ |= other.bitField0_;
                    }
                    return this;
                }
                // Loops over tags until readTag returns 0 at the end of input, or until skipField
                // reports an end-group tag; a repeated field keeps its last value.
                case MERGE_FROM_STREAM: {
                    CodedInputStream input = (CodedInputStream) arg0;
                    ExtensionRegistryLite extensionRegistry = (ExtensionRegistryLite) arg1;
                    boolean done = false;
                    while (!done) {
                        try {
                            int tag = input.readTag();
                            switch (tag) {
                                case 0:
                                    done = true;
                                    break;
                                // Tag 8 is field 1 as a varint holding a signed int32.
                                case 8:
                                    ok_ = input.readInt32();
                                    break;
                                // Tag 18 is field 2, length-delimited. readStringRequireUtf8 makes
                                // invalid UTF-8 fail the whole parse instead of being replaced
                                // silently.
                                case 18:
                                    errmsg_ = input.readStringRequireUtf8();
                                    break;
                                // Tag 26 is field 3, one map entry per record. The map is made
                                // mutable first, and a repeated key overwrites the earlier value.
                                case 26:
                                    if (!data_.isMutable()) {
                                        data_ = data_.mutableCopy();
                                    }
                                    DataDefaultEntryHolder.defaultEntry.parseInto(
                                            data_, input, extensionRegistry);
                                    break;
                                // Tags not listed here are skipped and dropped, so they are not
                                // re-emitted by writeTo.
                                default:
                                    if (!input.skipField(tag)) {
                                        done = true;
                                    }
                                    break;
                            }
                        } catch (InvalidProtocolBufferException e) {
                            // Checked parse errors are wrapped in an unchecked exception, carrying
                            // this partly filled message.
                            throw new RuntimeException(e.setUnfinishedMessage(this));
                        } catch (IOException e) {
                            // I/O errors are turned into InvalidProtocolBufferException with the
                            // original message text before being wrapped.
                            throw new RuntimeException(
                                    new InvalidProtocolBufferException(e.getMessage())
                                            .setUnfinishedMessage(this));
                        }
                    }
                    return DEFAULT_INSTANCE;
                }
                case GET_DEFAULT_INSTANCE: {
                    return DEFAULT_INSTANCE;
                }
                // Double-checked locking on the volatile PARSER field ensures that one parser is
                // created and shared.
                case GET_PARSER: {
                    Parser<ReportResponseBody> parser = PARSER;
                    if (parser == null) {
                        synchronized (ReportResponseBody.class) {
                            parser = PARSER;
                            if (parser == null) {
                                parser =
                                        new DefaultInstanceBasedParser<ReportResponseBody>(
                                                DEFAULT_INSTANCE);
                                PARSER = parser;
                            }
                        }
                    }
                    return parser;
                }
            }
            // Any method kind not handled above ends here.
            throw new UnsupportedOperationException();
        }


        /**
         * The shared empty response used as the starting point for parsers and builders.
         */
        private static final ReportResponseBody DEFAULT_INSTANCE = new ReportResponseBody();

        static {
            // Freezing the data map at class load means writers must copy it first, which the
            // Builder's copyOnWrite and the parser's mutableCopy both do.
            DEFAULT_INSTANCE.makeImmutable();
        }

        public static ReportResponseBody getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Set once under the class lock in GET_PARSER; volatile so that readers outside the lock
         * see the finished parser.
         */
        private static volatile Parser<ReportResponseBody> PARSER;

        /**
         * Returns the lazily created shared parser through getParserForType.
         */
        public static Parser<ReportResponseBody> parser() {
            return DEFAULT_INSTANCE.getParserForType();
        }
    }

    /**
     * Read accessors shared by the response message and its Builder.
     */
    public interface ReportResponseBodyOrBuilder extends
            MessageLiteOrBuilder {

        /**
         * <code>int32 ok = 1;</code>
         *
         * @return The ok.
         */
        int getOk();

        /**
         * <code>string errmsg = 2;</code>
         *
         * @return The errmsg.
         */
        String getErrmsg();

        /**
         * <code>string errmsg = 2;</code>
         *
         * @return The bytes for errmsg.
         */
        ByteString
        getErrmsgBytes();

        /**
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        int getDataCount();

        /**
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        boolean containsData(
                String key);

        /**
         * Use {@link #getDataMap()} instead.
         */
        @Deprecated
        Map<String, String>
        getData();

        /**
         * <code>map&lt;string, string&gt; data = 3;</code>
         */
        Map<String, String>
        getDataMap();

        /**
         * <code>map&lt;string, string&gt; data = 3;</code>
         */

        String getDataOrDefault(
                String key,
                String defaultValue);

        /**
         * <code>map&lt;string, string&gt; data = 3;</code>
         */

        String getDataOrThrow(
                String key);
    }

    /**
     * Protobuf enum {@code ProtoReport.Product}
     */
    public enum Product
            implements Internal.EnumLite {
        /**
         * <code>UNKOWN = 0;</code>
         */
        UNKOWN(0),
        /**
         * <code>ANDROID_SDK = 1;</code>
         */
        ANDROID_SDK(1),
        /**
         * <code>IOS_SDK = 2;</code>
         */
        IOS_SDK(2),

        /**
         * Never produced by forNumber. getProduct returns it for unlisted numbers, and its
         * getNumber is -1.
         */
        UNRECOGNIZED(-1),
        ;

        /**
         * <code>UNKOWN = 0;</code>
         */
        public static final int UNKOWN_VALUE = 0;
        /**
         * <code>ANDROID_SDK = 1;</code>
         */
        public static final int ANDROID_SDK_VALUE = 1;
        /**
         * <code>IOS_SDK = 2;</code>
         */
        public static final int IOS_SDK_VALUE = 2;


        /**
         * Returns the wire number given at construction; for example, IOS_SDK gives 2.
         */
        @Override
        public final int getNumber() {
            return value;
        }

        /**
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static Product valueOf(int value) {
            // Delegates to forNumber and so shares its null result for unlisted numbers.
            return forNumber(value);
        }

        /**
         * Only 0, 1 and 2 match a constant; every other number, for instance 3, returns null,
         * which getProduct turns into UNRECOGNIZED.
         */
        public static Product forNumber(int value) {
            switch (value) {
                case 0:
                    return UNKOWN;
                case 1:
                    return ANDROID_SDK;
                case 2:
                    return IOS_SDK;
                default:
                    return null;
            }
        }

        /**
         * Exposes number-based lookup in the EnumLiteMap form that the protobuf runtime accepts.
         */
        public static Internal.EnumLiteMap<Product>
        internalGetValueMap() {
            return internalValueMap;
        }

        /**
         * A single stateless lookup that forwards to forNumber, so unknown numbers also come back
         * as null.
         */
        private static final Internal.EnumLiteMap<
                Product> internalValueMap =
                new Internal.EnumLiteMap<Product>() {
                    @Override
                    public Product findValueByNumber(int number) {
                        return Product.forNumber(number);
                    }
                };


        /**
         * The wire number compared in writeTo against UNKOWN's 0 to decide whether product is
         * written.
         */
        private final int value;

        /**
         * Each constant supplies its wire number exactly once, when the enum class is initialized.
         */
        private Product(int value) {
            this.value = value;
        }
    }
}
