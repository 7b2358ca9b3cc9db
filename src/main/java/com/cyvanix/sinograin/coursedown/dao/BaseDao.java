package com.cyvanix.sinograin.coursedown.dao;

/**
 * Common base type of the entity DAOs.
 */
interface BaseDao<T> {
}
