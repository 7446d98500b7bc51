/*
 * Gives access to the id of the pager a node belongs to.
 */
package ui;

public interface NodeApi {
    String getPagerId();
}
