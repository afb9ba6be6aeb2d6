package com.s.chain;

/** A chain that more steps can be appended to. */
public interface ChainLink {
    ChainLink then(Step step);
}
