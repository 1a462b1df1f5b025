package com.drarelor.android.kit.cache2;

import java.util.List;

/**
 * Base repository.
 */
public interface Repository<T> {

    /**
     * Saves the entity.
     *
     * @param entity
     *            The entity
     */
    public void save(T entity);


    public void delete(Long id);


    /**
     * Loads all entities.
     *
     * @return list of entities
     */
    public List loadAll();

    /**
     * Total number of stored entities; 0 when the store is unavailable.
     */
    public long count();

    /**
     *
     * @param id
     * @return true if a record with the given id exists
     */
    public boolean exists(Long id);

    /**
     * Loads the entity with the given id.
     *
     * @return the entity
     */
    public T loadById(Long id);

    public void deleteAll();
}
