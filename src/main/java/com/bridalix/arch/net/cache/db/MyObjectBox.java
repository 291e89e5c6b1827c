/*
 * Builds the ObjectBox store configuration for the cache database. getModel serialises a model
 * holding the single CacheTable entity, and builder wraps those bytes in a BoxStoreBuilder and
 * registers CacheTable_ so the store can map the entity class.
 */
package com.bridalix.arch.net.cache.db;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

	public static BoxStoreBuilder builder() {
		BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
builder.entity(CacheTable_.__INSTANCE);
		return builder;
	}

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
modelBuilder.lastEntityId(1, 6439389978560000893L);
modelBuilder.lastIndexId(1, 5193619016037050023L);
modelBuilder.lastRelationId(0, 0L);

// The entity must be added before build, which serialises the model into the byte array.
buildEntityCacheTable(modelBuilder);
        return modelBuilder.build();
    }

    // Property types: 6 = long, 9 = string
    private static void buildEntityCacheTable(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CacheTable");
// lastPropertyId 4 is the highest property id declared below.
entityBuilder.id(1, 6439389978560000893L).lastPropertyId(4, 1666941345454803363L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder propertyBuilder = null;

propertyBuilder = entityBuilder.property("id", 6);
        propertyBuilder.id(1, 637871495812803927L).flags(1);

propertyBuilder = entityBuilder.property("key", 9);
        // key is the only property given an index, and its index id 1 matches the lastIndexId set
        // in getModel.
        propertyBuilder.id(2, 2166987847945496812L).flags(34848).indexId(1, 5193619016037050023L);

propertyBuilder = entityBuilder.property("body", 9);
        propertyBuilder.id(3, 2436996855428687871L);

propertyBuilder = entityBuilder.property("time", 6);
        propertyBuilder.id(4, 1666941345454803363L);


        // Closes the entity definition before getModel builds the model.
        entityBuilder.entityDone();
    }

}
