package com.zendesk.sdk.network.impl;

/**
 * Interface allowing us to change serialization strategy for the app.
 */
interface Serializer {

    /**
     * Serialize the given object into a string.
     *
     * @param object to be serialized
     * @return a serialized string of the object
     */
    String serialize(Object object);

    /**
     * Deserialize a json string into the given type
     *
     * @param json to be deserialized
     * @param type to deserialize to
     * @param <E>  the kind of object we are creating
     * @return an object of the given type from the json string
     */
    <E> E deserialize(Object json, Class<E> type);
}
