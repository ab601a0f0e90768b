/*
 * Sends each log call to every tree in Logger.trees. plant appends to Logger.treeList while
 * holding its lock, then replaces Logger.trees with a new array copy. Each logging override loops
 * over whichever array is current, without locking. A plant during a loop therefore leaves that
 * loop's array untouched. Forest never formats or writes a message itself.
 */
package app.logging



class Forest : LogTree() {
    fun plant(tree: LogTree) {
        require(tree !== this) { "Cannot plant Timber into itself." }
        val trees = Logger.treeList
        synchronized(trees) {
            trees.add(tree)
            // A new array is assigned rather than the old one being changed, so loops already
            // running finish over the trees they started with.
            Logger.trees = trees.toTypedArray()
        }
    }

    override fun debug(message: String?, vararg args: Any?) {
        for (tree in Logger.trees) {
            tree.debug(message, *args)
        }
    }

    override fun error(throwable: Throwable?, message: String?, vararg args: Any?) {
        for (tree in Logger.trees) {
            tree.error(throwable, message, *args)
        }
    }

    override fun error(message: String?, vararg args: Any?) {
        for (tree in Logger.trees) {
            tree.error(message, *args)
        }
    }

    override fun error(throwable: Throwable?) {
        for (tree in Logger.trees) {
            tree.error(throwable)
        }
    }

    override fun info(message: String?, vararg args: Any?) {
        for (tree in Logger.trees) {
            tree.info(message, *args)
        }
    }

    /**
     * Every level method is overridden to forward to the trees, so Forest never uses the
     * formatting path that ends in log; any call that reaches log on Forest throws AssertionError.
     */
    override fun log(priority: Int, message: String, throwable: Throwable?) {
        throw AssertionError()
    }

    override fun warn(throwable: Throwable?, message: String?, vararg args: Any?) {
        for (tree in Logger.trees) {
            tree.warn(throwable, message, *args)
        }
    }

    override fun warn(message: String?, vararg args: Any?) {
        for (tree in Logger.trees) {
            tree.warn(message, *args)
        }
    }
}
