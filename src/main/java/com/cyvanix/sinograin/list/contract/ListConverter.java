/*
 * Maps a list of one item type to a list of another type.
 */
package com.cyvanix.sinograin.list.contract;

import java.util.List;

public interface ListConverter<I, O> {
    List<O> convert(List<I> items);
}
