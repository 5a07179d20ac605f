/*
 * Open base class of the chain, declaring no members.
 */
package app.pairs.chain

open class ChainRoot
