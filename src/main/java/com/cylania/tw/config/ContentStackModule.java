/*
 * Binds ContentStackService to CachingContentStackService, so every injection of the interface
 * receives the caching implementation.
 */
package com.cylania.tw.config;

import com.cylania.tw.contentstack.CachingContentStackService;
import com.cylania.tw.contentstack.ContentStackService;

import dagger.Binds;
import dagger.Reusable;

@dagger.Module
public interface ContentStackModule {
    @Reusable
    @Binds
    ContentStackService bindsContentStackService(CachingContentStackService service);
}
