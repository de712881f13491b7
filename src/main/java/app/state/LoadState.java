/*
 * Five load phases kept as plain constants that carry no data.
 */
package app.state;

public enum LoadState {
    LOADING, LIMIT, ERROR, SUCCESS, INIT
}
