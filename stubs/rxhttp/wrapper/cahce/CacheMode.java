/*
 * Stand-in for RxHttp's cache modes (RxHttp is not served): the one mode the app sets.
 */
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Ask the network first and answer from the cache when the request fails. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
