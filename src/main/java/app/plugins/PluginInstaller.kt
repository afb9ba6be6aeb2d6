/*
 * Registers plugin definitions in an owned DefinitionRegistry; install passes the registration
 * result to Results.consume.
 */
package app.plugins

import app.plugins.definition.PluginDefinition
import app.plugins.registry.DefinitionRegistry
import app.util.Results

class PluginInstaller {
    val registry = DefinitionRegistry()

    fun install(definition: PluginDefinition) {
        Results.consume(registry.register(definition))
    }
}
