/*
 * Builds the ObjectBox model for the five stored entities, and a store builder that knows about
 * them. getModel records the model's highest entity, index and relation ids. It then adds each
 * entity with its id and uid pair, its highest property id, and every property with its type code,
 * flags and, for indexed ones, an index id pair, before serialising the result. builder passes
 * those bytes to a new BoxStoreBuilder and registers each entity's EntityInfo so the store can
 * create its cursors.
 */
package com.welrerio.im.akc.db.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    /**
     * Returns the builder unbuilt, so callers can set further options before creating the store.
     * The five registrations match the five entities added in getModel.
     */
    public static BoxStoreBuilder builder() {
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(ChatMessage_.__INSTANCE);
        builder.entity(Conversation_.__INSTANCE);
        builder.entity(CustomerServerUser_.__INSTANCE);
        builder.entity(Member_.__INSTANCE);
        builder.entity(UserInfo_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        // The last ids recorded here equal the highest ones used below. Entity 8 with this uid is
        // CustomerServerUser.
        modelBuilder.lastEntityId(8, 2281520440084943878L);
        // Index ids are numbered across all entities, with 1 to 5, 8 to 10, 12 to 15, 20 and 21
        // appearing below. 21 is the akid index of CustomerServerUser.
        modelBuilder.lastIndexId(21, 179495790754439857L);
        // This is zero because no relation is added through the model builder. Member's link to
        // UserInfo is declared as a property instead.
        modelBuilder.lastRelationId(0, 0L);

        // Each build method closes its entity with entityDone before the next one starts adding
        // properties.
        buildEntityChatMessage(modelBuilder);
        buildEntityConversation(modelBuilder);
        buildEntityCustomerServerUser(modelBuilder);
        buildEntityMember(modelBuilder);
        buildEntityUserInfo(modelBuilder);
        return modelBuilder.build();
    }

    private static void buildEntityChatMessage(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("ChatMessage");
        // The pair 3 and its uid identify ChatMessage. lastPropertyId 48 matches source, the
        // highest property id in the list, even though the property calls are not in id order.
        entityBuilder.id(3, 6882476498168222766L).lastPropertyId(48, 489607686934892617L);
        entityBuilder.flags(1);
        // In every entity the first property is id, with type code 6 (the code also used for long
        // fields such as sequence) and flag 1. Member_ and UserInfo_ use this property as their id
        // property.
        entityBuilder.property("id", 6).id(1, 5896171069845054309L).flags(1);
        // Properties that carry an indexId are the indexed ones. Each index has its own id and uid
        // pair, here 15.
        entityBuilder.property("chatId", 9).id(35, 957582859293154111L).flags(2048).indexId(15, 8752163279834804187L);
        entityBuilder.property("contentType", 5).id(2, 8452228452569539324L).flags(8).indexId(1, 4391406789038364539L);
        entityBuilder.property("messageId", 9).id(3, 6439666234230272135L).flags(2048).indexId(2, 1153774203559035363L);
        entityBuilder.property("submitId", 5).id(44, 7829547918228189668L);
        entityBuilder.property("sequence", 6).id(4, 8795431998778258991L).flags(8).indexId(3, 3924743233496960280L);
        entityBuilder.property("sessionID", 9).id(5, 7423115734260456795L);
        entityBuilder.property("fromId", 9).id(6, 6726706417958077507L);
        entityBuilder.property("toId", 9).id(7, 6758036214249664007L).flags(2048).indexId(10, 5101622975214738113L);
        entityBuilder.property("fromUserType", 5).id(8, 367811216656758138L);
        entityBuilder.property("toUserType", 5).id(9, 2492855266935796508L);
        entityBuilder.property("msgType", 5).id(10, 316162451035685653L);
        entityBuilder.property("serverTime", 6).id(11, 3841606340312106728L).flags(8).indexId(4, 8197208786867538625L);
        entityBuilder.property("ext", 9).id(12, 3773582402599687499L);
        // Stored under the name Body, with bodyString given as the secondary name of the same
        // property.
        entityBuilder.property("Body", 9).secondaryName("bodyString").id(36, 2435915871957022530L);
        entityBuilder.property("content", 9).id(13, 7465849038685455788L).flags(2048).indexId(5, 5562137218628937504L);
        entityBuilder.property("vipLevel", 5).id(24, 6986143723244874563L);
        entityBuilder.property("agentCode", 9).id(25, 4789083307899946025L);
        entityBuilder.property("upgrade", 1).id(38, 6777990113888489196L);
        entityBuilder.property("isRecall", 1).id(39, 8232830231940991615L);
        entityBuilder.property("recallUserId", 9).id(40, 2084717977432079980L);
        entityBuilder.property("recallUserName", 9).id(43, 7324464791118478902L);
        entityBuilder.property("inVisible", 1).id(41, 299726455816750954L);
        entityBuilder.property("isRemindMe", 1).id(42, 9072022990009501338L);
        entityBuilder.property("sendTime", 6).id(30, 4591841190407230029L);
        entityBuilder.property("sendState", 5).id(32, 112275594334710882L);
        entityBuilder.property("readState", 5).id(33, 8267809474457633014L);
        entityBuilder.property("sendCode", 5).id(45, 7990027634229125615L);
        entityBuilder.property("description", 9).id(46, 5677490357261273703L);
        entityBuilder.property("openState", 5).id(34, 2647367371923767122L);
        entityBuilder.property("selfHelp", 1).id(47, 3156054612085454948L);
        entityBuilder.property("source", 5).id(48, 489607686934892617L);
        entityBuilder.entityDone();
    }

    private static void buildEntityConversation(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Conversation");
        entityBuilder.id(2, 6847865107447969737L).lastPropertyId(30, 7913246713129384222L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 5519675998780277207L).flags(1);
        // Here sessionID has type code 6, like the longs, while ChatMessage stores a property of
        // the same name with code 9, like its strings.
        entityBuilder.property("sessionID", 6).id(2, 3804741001739873275L).flags(8).indexId(8, 6727289461241635339L);
        entityBuilder.property("chatId", 9).id(3, 1038914350437311582L).flags(2080).indexId(9, 322747207441429709L);
        entityBuilder.property("chatName", 9).id(4, 1855829223058671512L);
        entityBuilder.property("avatar", 9).id(5, 4791513935041577405L);
        entityBuilder.property("userType", 5).id(6, 4769370337456690745L);
        entityBuilder.property("msgType", 5).id(7, 4227116140127363720L);
        entityBuilder.property("chatTime", 6).id(8, 1829801217036986745L);
        entityBuilder.property("unreadCount", 5).id(10, 5642818214034930668L);
        entityBuilder.property("lastMessageId", 9).id(22, 4526285027038337760L);
        entityBuilder.property("lastMessageUserName", 9).id(23, 6130204594195087042L);
        entityBuilder.property("preview", 9).id(11, 9118155167064040177L);
        entityBuilder.property("minSequences", 9).id(21, 895244256770731314L).flags(2);
        entityBuilder.property("nickname", 9).id(12, 6014724098545922960L);
        entityBuilder.property("unDisturb", 1).id(13, 668944669444963314L);
        entityBuilder.property("isMonitor", 1).id(14, 8745236773801308110L);
        entityBuilder.property("chatStatus", 5).id(15, 5062159010769226344L);
        entityBuilder.property("roomNotice", 9).id(16, 3674671509097230046L);
        entityBuilder.property("roomStatus", 5).id(18, 2984665125629912299L);
        entityBuilder.property("unreadRemindCount", 5).id(24, 7297856952158712521L);
        entityBuilder.property("startTime", 9).id(27, 366821463551699576L);
        entityBuilder.property("endTime", 9).id(28, 3617456057458025295L);
        entityBuilder.property("isDeleted", 1).id(25, 2070252994547559829L);
        entityBuilder.property("roomType", 5).id(26, 6245796729694161023L);
        entityBuilder.property("sid", 9).id(29, 3507172572339829479L);
        entityBuilder.property("groupChannel", 5).id(30, 7913246713129384222L);
        entityBuilder.entityDone();
    }

    private static void buildEntityCustomerServerUser(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("CustomerServerUser");
        // CustomerServerUser has the highest entity id, 8, which is the pair passed to
        // lastEntityId above.
        entityBuilder.id(8, 2281520440084943878L).lastPropertyId(9, 2831448016855072375L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8578998477624313171L).flags(1);
        entityBuilder.property("csGroupId", 9).id(2, 3012838583720135728L).flags(2048).indexId(20, 2295554960445303545L);
        entityBuilder.property("csGroupName", 9).id(3, 1930407065991953568L);
        // Index 21 is the highest index id, and this pair is the one passed to lastIndexId.
        entityBuilder.property("akid", 9).id(4, 4751933708429543530L).flags(2048).indexId(21, 179495790754439857L);
        entityBuilder.property("csName", 9).id(5, 4279106401533007546L);
        entityBuilder.property("avatarUrl", 9).id(6, 1938240463555813102L);
        entityBuilder.property("vipSupported", 5).id(7, 7968041437293656847L);
        entityBuilder.property("csLevel", 5).id(8, 1086286158604382431L);
        entityBuilder.property("time", 9).id(9, 2831448016855072375L);
        entityBuilder.entityDone();
    }

    private static void buildEntityMember(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("Member");
        // Entity id 5 and property ids 1 to 17 here agree with Member_, whose __ENTITY_ID and
        // Property ids hold the same numbers.
        entityBuilder.id(5, 5700116149781688493L).lastPropertyId(17, 719162117191272700L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 8832836868979173779L).flags(1);
        entityBuilder.property("userId", 9).id(2, 1082680128886280330L);
        entityBuilder.property("chatId", 9).id(3, 6105311154532075147L).flags(2048).indexId(12, 2165027102458439601L);
        entityBuilder.property("name", 9).id(4, 2241808507585058886L);
        entityBuilder.property("joinTime", 6).id(6, 5491150266787247960L);
        entityBuilder.property("status", 5).id(10, 4669777002467015298L);
        entityBuilder.property("role", 5).id(11, 7868530887006707613L);
        entityBuilder.property("isMute", 1).id(12, 1585300163324300183L);
        entityBuilder.property("ext", 9).id(16, 5845314193585366493L);
        // This relation property names its target entity UserInfo and its relation name userInfo,
        // matching Member_.userInfo. Its id 17 is the entity's lastPropertyId, and it has its own
        // index, 13.
        entityBuilder.property("userInfoId", "UserInfo", "userInfo", 11).id(17, 719162117191272700L).flags(1544).indexId(13, 353826951715805491L);
        entityBuilder.entityDone();
    }

    private static void buildEntityUserInfo(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("UserInfo");
        // Entity id 6 and property ids 1 to 8 match UserInfo_, where updateTime, with id 8, is the
        // last property.
        entityBuilder.id(6, 3489195434272096913L).lastPropertyId(8, 6339643450243949744L);
        entityBuilder.flags(1);
        entityBuilder.property("id", 6).id(1, 3713783003316672912L).flags(1);
        // akId is the only indexed UserInfo property, and the model gives its index id 14.
        entityBuilder.property("akId", 9).id(2, 1262950190975580268L).flags(2048).indexId(14, 8609464077275601951L);
        entityBuilder.property("name", 9).id(3, 4685394087218395670L);
        entityBuilder.property("avatar", 9).id(4, 2530450126690162780L);
        entityBuilder.property("appType", 5).id(5, 3821603261509147061L);
        entityBuilder.property("userCode", 9).id(6, 1491772334993991984L);
        entityBuilder.property("ext", 9).id(7, 1351142505827608498L);
        entityBuilder.property("updateTime", 6).id(8, 6339643450243949744L);
        entityBuilder.entityDone();
    }

}
