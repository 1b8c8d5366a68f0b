/*
 * Finds the one channel with a given param; findBy throws when no channel or several have it.
 */
package com.vmops.persistence;

import com.vmops.model.Channel;

import org.springframework.stereotype.Repository;

@Repository
public class ChannelDAO extends GenericDAO<Channel> {

    public ChannelDAO() {
        super(Channel.class);
    }

    public Channel findByParam(String param) {
        return findBy("param", param);
    }
}
