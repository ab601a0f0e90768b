package mapper

/**
 * Mapper handed to ConfigRepository for the app config; the repository builds its ConfigRepoModel
 * itself, so nothing is called on it.
 */
class ConfigModelMapper
